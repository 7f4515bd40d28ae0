/*
 * Upgrade presenter that keeps the base setup and only hides the instructor on the stage.
 */
package com.QuaroLia.ForestPro.presenters

import ktx.inject.Context

class Equip6WorkplacesUpgradePresenter(context: Context): UpgradePresenter(context) {

    override fun setupStage() {
        super.setupStage()
        stage.showInstructor(false, false)
    }
}
