/*
 * Base presenter for upgrade mode: setup hides most UI buttons, shows the boss and upgrade tables,
 * and colours the swipe line coral. Subclasses adjust setupUI and setupStage, and obtain picks a
 * mission-specific subclass from the helper progress.
 */
package com.QuaroLia.ForestPro.presenters

import com.QuaroLia.ForestPro.Missions
import com.QuaroLia.ForestPro.SwipeLineProvider
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage
import com.badlogic.gdx.graphics.Color

import ktx.inject.Context

open class UpgradePresenter(context: Context) : Presenter(context) {

    /**
     * setupUI and setupStage run after super.setup because both use ui and stage; overriding
     * versions call super first so their own changes take effect last.
     */
    override fun setup(ui: UIStage, stage: MainStage) {
        super.setup(ui, stage)
        setupUI()
        setupStage()
        context.inject<SwipeLineProvider>().setLineColor(Color.CORAL)
    }

    open fun setupUI() {
        ui.showUpgradeButton(false)
        ui.showAbortButton(true)
        ui.showShopButton(false)
        ui.showCollectionButton(false)
        ui.showGroundButton(false)
        ui.showDailyButton(false)
        ui.showWheelButton(false)
        ui.showMenuButton(false)
    }

    open fun setupStage() {
        stage.showGuardian(false, true)

        stage.showInstructor(false, true)

        stage.showBoss(true, false)

        stage.showUpgradeTables()
    }

    override fun onAbortClicked() {
        super.onAbortClicked()
        ui.hideDialogs()
    }

    /**
     * Each time a dialog closes, the stage is made visible by the base method and the button
     * layout is applied again.
     */
    override fun onDialog(visible: Boolean) {
        super.onDialog(visible)
        if (!visible) {
            setupUI()
        }
    }

    /**
     * Returns true without any other action.
     */
    override fun onInstructorClicked(): Boolean {

        return true
    }

    companion object {
        /**
         * helperProgress is matched against the Missions values read through their invoke calls;
         * any unmatched progress gets a plain UpgradePresenter.
         */
        fun obtain(context: Context, helperProgress: Int): UpgradePresenter {
            return when (helperProgress) {
                Missions.UPGRADE_EQUIPMENT() ->
                    UpgradeEquipmentUpgradePresenter(
                        context
                    )

                Missions.COLLECT_SCORE_SECOND() ->
                    CollectScoreSecondUpgradePresenter(
                        context
                    )
                Missions.COLLECT_SCORE_THIRD() ->
                    CollectScoreThirdUpgradePresenter(
                        context
                    )
                Missions.EQUIP_6_WORKPLACES() ->
                    Equip6WorkplacesUpgradePresenter(
                        context
                    )
                else -> UpgradePresenter(context)
            }

        }
    }
}
