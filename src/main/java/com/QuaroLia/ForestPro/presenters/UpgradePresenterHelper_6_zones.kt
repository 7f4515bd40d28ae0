package com.QuaroLia.ForestPro.presenters

import ktx.inject.Context

class UpgradePresenterHelper_6_zones(context: Context): UpgradePresenter(context) {

    override fun setupStage() {
        super.setupStage()
        stage.showInstructor(false, false)
    }
}
