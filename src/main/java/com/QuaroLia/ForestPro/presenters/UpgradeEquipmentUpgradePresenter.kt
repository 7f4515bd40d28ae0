/*
 * Upgrade presenter for the equipment upgrade mission: it completes the mission once the first
 * zone's local level reaches the mission count, and it hides the abort button, guardian and
 * instructor.
 */
package com.QuaroLia.ForestPro.presenters

import com.QuaroLia.ForestPro.Missions
import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage

import ktx.inject.Context

class UpgradeEquipmentUpgradePresenter(context: Context) : UpgradePresenter(context) {

    /**
     * With no first zone, the mission is marked done during construction; otherwise the level
     * subscription lives in subs and ends with dispose.
     */
    init {
        val zone = mainInteractor.getFirstZone()
        if (zone == null) {
            mainInteractor.onMissionDone()
        } else {
            subs.add(
                zone
                    .localLVLSubject
                    .filter { it >= Missions.UPGRADE_EQUIPMENT.count }
                    .observeOnScene()
                    .subscribe {
                        mainInteractor.onMissionDone()
                    }
            )
        }
    }

    /**
     * The upgrade hint on the first zone is shown after the base setup has laid out the UI and
     * stage.
     */
    override fun setup(ui: UIStage, stage: MainStage) {
        super.setup(ui, stage)
        helper.showUpgradeFirstZone()
    }

    override fun setupUI() {
        super.setupUI()
        ui.showAbortButton(false)
        ui.showResources(true, false, false)
    }

    override fun setupStage() {
        super.setupStage()
        stage.showGuardian(false, false)
        stage.showInstructor(false, false)
    }
}
