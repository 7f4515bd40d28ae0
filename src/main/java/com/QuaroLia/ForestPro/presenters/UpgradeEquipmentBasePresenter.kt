/*
 * Mission presenter for upgrading the first zone's equipment: it completes at once when there is
 * no first zone, and otherwise when that zone's local level reaches the mission's count. Setup
 * shows the upgrade hint and hides several buttons, the guardian and the instructor.
 */
package com.QuaroLia.ForestPro.presenters

import com.QuaroLia.ForestPro.Missions
import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.QuaroLia.ForestPro.models.Ground
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage

import ktx.inject.Context

class UpgradeEquipmentBasePresenter(context: Context, ground: Ground) : BasePresenter(context, ground) {
    init {

        val zone =  mainInteractor.getFirstZone()
        // With no first zone there is no level to watch, so the mission is marked done from the
        // constructor.
        if (zone == null) {
            mainInteractor.onMissionDone()
        } else {
            subs.add(zone.localLVLSubject
                    .filter { it >= Missions.UPGRADE_EQUIPMENT.count }.observeOnScene()
                    .subscribe {
                        mainInteractor.onMissionDone()
                    })
        }
    }

    override fun setup(ui: UIStage, stage: MainStage) {
        super.setup(ui, stage)
        helper.showUpgradeZone()
    }

    override fun setupUI() {
        super.setupUI()
        ui.showShopButton(false)
        ui.showGroundButton(false)
        ui.showCollectionButton(false)
        ui.showMenuButton(true)
        ui.showResources(true, false, false)
        ui.showDailyButton(false)
        ui.showWheelButton(false)
    }

    override fun setupStage() {
        super.setupStage()
        stage.showGuardian(false, false)
        stage.showInstructor(false, false)
    }
}
