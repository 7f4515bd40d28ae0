/*
 * Completes the mission once this ground has the mission's required number of equipped zones, by
 * subscribing to the interactor's zonesEquiped check and calling onMissionDone on each true value.
 * Setup shows the six-zone hint and hides the instructor and the ground, collection and daily
 * buttons.
 */
package com.QuaroLia.ForestPro.presenters

import com.QuaroLia.ForestPro.Missions
import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.QuaroLia.ForestPro.models.Ground
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage

import ktx.inject.Context

class Equip6WorkplacesBasePresenter(context: Context, ground: Ground) : BasePresenter(context, ground) {

    init {
        val zonesEquiped = mainInteractor.zonesEquiped(ground.id, Missions.EQUIP_6_WORKPLACES.count)
        subs.add(zonesEquiped.observeOnScene().subscribe { if (it) mainInteractor.onMissionDone() })
    }

    override fun setup(ui: UIStage, stage: MainStage) {
        super.setup(ui, stage)
        helper.showEquipSixZones()
        stage.showInstructor(false, false)
    }

    override fun setupUI() {
        super.setupUI()
        ui.showGroundButton(false)
        ui.showCollectionButton(false)
        ui.showDailyButton(false)
    }
}
