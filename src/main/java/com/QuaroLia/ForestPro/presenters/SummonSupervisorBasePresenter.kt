/*
 * Runs the summon-supervisor step. Setup shows the instructor-click hand, the UI hides the ground,
 * collection, daily and wheel buttons, and zone clicks and swipes are ignored.
 */
package com.QuaroLia.ForestPro.presenters

import com.QuaroLia.ForestPro.models.Ground
import com.QuaroLia.ForestPro.models.Zone
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage

import ktx.inject.Context

class SummonSupervisorBasePresenter(context: Context, ground: Ground) : BasePresenter(context, ground) {

    override fun setup(ui: UIStage, stage: MainStage) {
        super.setup(ui, stage)
        helper.showInstructorClick()
    }

    override fun setupUI() {
        super.setupUI()
        ui.showGroundButton(false)
        ui.showCollectionButton(false)
        ui.showDailyButton(false)
        ui.showWheelButton(false)
    }

    override fun onZoneClicked(zone: Zone) {}
    override fun onZoneSwiped(zone: Zone) {}
    override fun onLocalUpgradeCall() = true
    override fun checkInstructation(points: Int): Boolean {
        // Any instructor check finishes the step: the points value is ignored, the base check is
        // never called, and false is returned.
        mainInteractor.onMissionDone()
        return false
    }

    override fun onShopClicked() = true
}
