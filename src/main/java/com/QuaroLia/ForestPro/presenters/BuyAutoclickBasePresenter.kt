/*
 * Runs a tutorial step that points the player at the click card. Setup shows the hand hint, the UI
 * keeps the upgrade and shop buttons but hides ground, collection, daily and wheel, and the stage
 * hides the guardian and instructor. Zone clicks and swipes do nothing, and the hint returns each
 * time a dialog closes. Opening the shop hides the hint, and clicking a card that is a Card
 * reports the mission done.
 */
package com.QuaroLia.ForestPro.presenters

import com.QuaroLia.ForestPro.actors.CardPattern
import com.QuaroLia.ForestPro.models.Ground
import com.QuaroLia.ForestPro.models.Zone
import com.QuaroLia.ForestPro.models.cards.Card
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage

import ktx.inject.Context

class BuyAutoclickBasePresenter(context: Context, ground: Ground) : BasePresenter(context, ground) {

    override fun setup(ui: UIStage, stage: MainStage) {
        super.setup(ui, stage)
        helper.showClickCard()
    }

    override fun setupUI() {
        super.setupUI()
        ui.showUpgradeButton(true)
        ui.showShopButton(true)
        ui.showGroundButton(false)
        ui.showCollectionButton(false)
        ui.showResources(true, false, false)
        ui.showDailyButton(false)
        ui.showWheelButton(false)
    }

    override fun setupStage() {
        super.setupStage()
        stage.showGuardian(false, false)
        stage.showInstructor(false, false)
    }

    override fun onZoneClicked(zone: Zone) {}
    override fun onZoneSwiped(zone: Zone) {}
    override fun onLocalUpgradeCall() = true

    override fun onDialog(visible: Boolean) {
        super.onDialog(visible)
        if (!visible) {
            helper.showClickCard()
        }
    }

    override fun onShopClicked(): Boolean {
        helper.hideHand()
        return false
    }

    override fun onCardClicked(card: CardPattern): Boolean {
        // Only Card instances finish the mission; any other CardPattern just returns false.
        if (card is Card) mainInteractor.onMissionDone()
        return false
    }
}
