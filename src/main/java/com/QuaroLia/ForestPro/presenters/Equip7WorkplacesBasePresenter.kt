/*
 * Runs the equip-seven-workplaces step. From construction it watches whether this ground's
 * equipped zones meet the mission count and reports the mission done on each true emission. Setup
 * shows the equip hint, and the UI hides the ground button.
 */
package com.QuaroLia.ForestPro.presenters

import com.QuaroLia.ForestPro.Missions
import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.QuaroLia.ForestPro.models.Ground
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage

import ktx.inject.Context

class Equip7WorkplacesBasePresenter(context: Context, ground: Ground) : BasePresenter(context, ground) {
    init {

        subs.add(mainInteractor.zonesEquiped(ground.id, Missions.EQUIP_7_WORKPLACES.count).observeOnScene().subscribe {
            if (it) {
                mainInteractor.onMissionDone()
            }
        })
    }

    override fun setup(ui: UIStage, stage: MainStage) {
        super.setup(ui, stage)
        helper.showEquipSevenZones()
    }

    override fun setupUI() {
        super.setupUI()

        ui.showGroundButton(false)
    }
}
