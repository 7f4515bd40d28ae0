/*
 * Open tutorial presenter for equipping the first zone. It watches that zone's existence stream
 * and completes the mission when the zone exists, while clicks on any zone not at position 0 are
 * ignored. Aborting re-shows the first-equip hint and hides the hand, and most buttons, the
 * guardian and the instructor are hidden.
 */
package com.QuaroLia.ForestPro.presenters

import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.QuaroLia.ForestPro.models.Ground
import com.QuaroLia.ForestPro.models.Zone
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage

import ktx.inject.Context

open class EquipFirstZoneBasePresenter(context: Context, ground: Ground) : BasePresenter(context, ground) {
    init {
        // Prefers the zone with id 0 and falls back to the one at position 0; if neither exists,
        // no completion subscription is made.
        val first = mainInteractor.state.zones.firstOrNull{ it.id == 0 } ?: mainInteractor.state.zones.firstOrNull{ it.position == 0 }
        first?.let{
            subs.add(it.existSubject.observeOnScene()
                    .filter { it }
                    .subscribe {
                        mainInteractor.onMissionDone()
                    })
        }
    }

    override fun setup(ui: UIStage, stage: MainStage) {
        super.setup(ui, stage)
        helper.showEquipFirst()
    }

    override fun onZoneClicked(zone: Zone) {
        if (zone.position != 0) return
        super.onZoneClicked(zone)
        helper.showEquipFirstOnClick()
    }

    override fun onAbortClicked() {
        super.onAbortClicked()
        helper.showEquipFirst()
        ui.hideHand()
    }

    override fun setupUI() {
        super.setupUI()
        ui.showUpgradeButton(false)
        ui.showShopButton(false)
        ui.showGroundButton(false)
        ui.showCollectionButton(false)
        ui.showMenuButton(true)
        ui.showDailyButton(false)
        ui.showWheelButton(false)
        ui.showResources(true, false, false)
    }

    override fun setupStage() {
        super.setupStage()
        stage.showGuardian(false, false)
        stage.showInstructor(false, false)
    }
}
