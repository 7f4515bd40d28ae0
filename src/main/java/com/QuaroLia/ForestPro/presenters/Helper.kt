/*
 * Shows the tutorial steps: each method sets the helper message to a mission's text and, where a
 * target exists, points a hand at it on the game stage or the UI stage. The ui and stage
 * properties are read through the context's Presenter provider on every access, so they follow
 * whichever presenter that provider returns at the time of the call.
 */
package com.QuaroLia.ForestPro.presenters

import com.QuaroLia.ForestPro.Missions
import com.QuaroLia.ForestPro.platform.LNG
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage
import com.badlogic.gdx.scenes.scene2d.Actor
import ktx.inject.Context

class Helper(val context: Context) {

    private val ui: UIStage
        get() = context.getProvider(Presenter::class.java).invoke().ui

    private val stage: MainStage
        get() = context.getProvider(Presenter::class.java).invoke().stage

    fun showEquipFirst() {
        ui.showHelperMessage(Missions.EQUIP_FIRST_ZONE.text())
        // With no first zone the message is still shown, just without a hand.
        stage.firstZone?.let { stage.hand.showClick(it) }
    }

    fun showEquipFirstOnClick() {
        ui.showHelperMessage(Missions.EQUIP_FIRST_ZONE.text())
        // Moves the hand from the game stage to the UI stage.
        stage.hideHand()
        ui.showHand()
    }

    fun showCollectFirstScore() {
        ui.showHelperMessage(Missions.COLLECT_SCORE_FIRST.text())
        stage.firstZone?.let { stage.hand.showSwipe(it) }
    }

    fun showUpgradeZone() {
        ui.showHelperMessage(Missions.UPGRADE_EQUIPMENT.text())
        showClick(ui, ui.upgradeButton)
    }

    fun showUpgradeFirstZone() {
        ui.showHelperMessage(LNG.UPGRADE_TO_LEVEL(Missions.UPGRADE_EQUIPMENT.count))
        hideHand()
        stage.firstZoneTable?.let { stage.hand.showClick(it) }
    }

    fun showCollectSecondScore() {
        ui.showHelperMessage(Missions.COLLECT_SCORE_SECOND.text())
    }

    fun showEquipSecond() {
        stage.secondZone?.let { stage.hand.showClick(it) }
    }

    fun showClickCard() {
        // Reads the provider once so the message and the hand use the same UI stage.
        val ui = ui
        ui.showHelperMessage(Missions.BUY_AUTOCLICK.text())
        showClick(ui, ui.shopButton)
    }

    fun showGuardClick() {
        stage.hand.showClick(stage.guardian.actor)
        ui.showHelperMessage(Missions.HIRE_GUARDIAN.text())
    }

    fun showCollectThirdScore() {
        ui.showHelperMessage(Missions.COLLECT_SCORE_THIRD.text())
    }

    fun showInstructorClick() {
        ui.showHelperMessage(Missions.SUMMON_SUPERVISOR.text())
        stage.hand.showClick(stage.instructor)
    }

    fun showEquipSixZones() {
        ui.showHelperMessage(Missions.EQUIP_6_WORKPLACES.text())
    }

    fun showBossClick() {
        stage.hand.showClick(stage.boss)
    }

    fun showCallBossText() {
        ui.showHelperMessage(Missions.CALL_BOSS.text())
    }

    fun showPuzzleChests() {
        ui.showHelperMessage(Missions.PUZZLE_CHEST.text())
        showClick(ui, ui.collectionButton)
    }

    fun showEquipSevenZones() {
        ui.showHelperMessage(Missions.EQUIP_7_WORKPLACES.text())
    }

    fun showLocationClick() {
        showClick(ui, ui.groundButton)
    }

    /**
     * Hands can be on either stage, so both are hidden.
     */
    fun hideHand() {
        ui.hideHand()
        stage.hideHand()
    }

    fun clear() {
        // Blanks the message with a single space and clears both hands.
        ui.showHelperMessage(" ")
        hideHand()
    }

    fun showSwipeCollect() { ui.showHelperMessage(LNG.SWIPE_TO_COLLECT) }

    private fun showClick(ui: UIStage, actor: Actor) {
        // Lays out the actor's cell before the hand targets it; UI buttons are pointed at through
        // ui.hand rather than the stage hand.
        ui.layoutCell(actor)
        ui.hand.showClick(actor)
    }
}
