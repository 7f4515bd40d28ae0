/*
 * Presenter for the puzzle-chest step. Zone clicks and swipes do nothing, and the guardian,
 * instructor, local upgrade, ground change, shop and dialog handlers return true without calling
 * the base. Opening a chest runs the base handler, completes the mission and returns false.
 */
package com.QuaroLia.ForestPro.presenters

import com.QuaroLia.ForestPro.models.Ground
import com.QuaroLia.ForestPro.models.Zone
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage

import ktx.inject.Context

class PuzzleChestBasePresenter(context: Context, ground: Ground) : BasePresenter(context, ground) {
    override fun onZoneClicked(zone: Zone) {
    }

    override fun onZoneSwiped(zone: Zone) {
    }

    override fun onGuardianClicked(ground: Ground): Boolean {
        return true
    }

    override fun onInstructorClicked(): Boolean {
        return true
    }

    override fun setup(ui: UIStage, stage: MainStage) {
        super.setup(ui, stage)
        helper.showPuzzleChests()
    }

    override fun setupUI() {
        super.setupUI()

        ui.showGroundButton(false)
    }

    override fun onOpenChestClicked(): Boolean {
        // The base result is discarded; this handler always returns false after marking the
        // mission done.
        super.onOpenChestClicked()
        mainInteractor.onMissionDone()
        return false
    }

    override fun onLocalUpgradeCall(): Boolean {
        return true
    }


    override fun onChangeGroundClicked(): Boolean {
        return true
    }

    override fun onShopClicked(): Boolean {
        return true
    }

    override fun onDiabloDialogClicked(): Boolean {
        return true
    }
}
