/*
 * Guides the player to change location: setup shows the location hint, the hand pointer is hidden
 * while a dialog is open or a local upgrade is called, and clicking to change ground completes the
 * mission.
 */
package com.QuaroLia.ForestPro.presenters

import com.QuaroLia.ForestPro.models.Ground
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage

import ktx.inject.Context

class ChangeLocationBasePresenter(context: Context, ground: Ground) : BasePresenter(context, ground) {
    override fun setup(ui: UIStage, stage: MainStage) {
        super.setup(ui, stage)
        helper.showLocationClick()
    }

    override fun onDialog(visible: Boolean) {
        super.onDialog(visible)
        // The hand is shown again whenever the dialog closes.
        ui.hand.isVisible = !visible
    }

    override fun onChangeGroundClicked(): Boolean {
        mainInteractor.onMissionDone()
        return super.onChangeGroundClicked()
    }

    override fun onLocalUpgradeCall(): Boolean {
        ui.hand.isVisible = false
        return super.onLocalUpgradeCall()
    }
}
