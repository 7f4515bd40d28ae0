/*
 * Runs the hire-guardian tutorial step. Setup shows the guard-click hand and closes any dialogs.
 * The UI keeps the upgrade and shop buttons but hides ground, collection, daily and wheel, and the
 * stage shows the guardian. The hand is hidden while a dialog is open and shown again when it
 * closes. Zone clicks and swipes do nothing, and hiring runs the base behaviour before reporting
 * the mission done.
 */
package com.QuaroLia.ForestPro.presenters

import com.QuaroLia.ForestPro.models.Ground
import com.QuaroLia.ForestPro.models.Zone
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage

import ktx.inject.Context

class HireGuardianBasePresenter(context: Context, ground: Ground) : BasePresenter(context, ground) {

    override fun setup(ui: UIStage, stage: MainStage) {
        super.setup(ui, stage)
        helper.showGuardClick()
        ui.hideDialogs()
    }

    override fun setupUI() {
        super.setupUI()
        ui.showUpgradeButton(true)
        ui.showShopButton(true)
        ui.showGroundButton(false)
        ui.showCollectionButton(false)
        ui.showResources(true, false, true)
        ui.showDailyButton(false)
        ui.showWheelButton(false)
    }

    override fun setupStage() {
        super.setupStage()
        stage.showGuardian(true, true)
        stage.showInstructor(false, false)
    }

    override fun onZoneClicked(zone: Zone) {}
    override fun onZoneSwiped(zone: Zone) {}
    override fun onLocalUpgradeCall() = true

    override fun onDialog(visible: Boolean) {
        super.onDialog(visible)
        if (!visible) {
            helper.showGuardClick()
        } else {
            helper.hideHand()
        }
    }

    override fun hireGuardian(): Boolean {
        // The base result is discarded; this method always returns false after the mission is
        // reported.
        super.hireGuardian()
        mainInteractor.onMissionDone()
        return false
    }

    override fun onShopClicked() = true
}
