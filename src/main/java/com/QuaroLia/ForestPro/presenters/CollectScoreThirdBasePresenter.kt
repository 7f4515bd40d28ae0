/*
 * Runs the third collect-score tutorial step. The init block reports the mission done for each
 * score emission at or above the mission's count, and setup shows the collect-third-score hint.
 * The UI keeps the upgrade and shop buttons and passes true, false, true to the resource display.
 * The stage shows the guardian and hides the instructor.
 */
package com.QuaroLia.ForestPro.presenters

import com.QuaroLia.ForestPro.Missions
import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.QuaroLia.ForestPro.models.Ground
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage

import ktx.inject.Context

class CollectScoreThirdBasePresenter(context: Context, ground: Ground) : BasePresenter(context, ground) {

    init {
        subs.add(
                mainInteractor.scoreRX.observeOnScene()
                        .filter { i -> i >= Missions.COLLECT_SCORE_THIRD.count.toDouble() }
                        .subscribe { mainInteractor.onMissionDone() })
    }

    override fun setup(ui: UIStage, stage: MainStage) {
        super.setup(ui, stage)
        helper.showCollectThirdScore()
    }

    override fun setupUI() {
        super.setupUI()
        ui.showUpgradeButton(true)
        ui.showShopButton(true)
        ui.showGroundButton(false)
        ui.showCollectionButton(false)
        ui.showResources(true, false, true)
        ui.showDailyButton(false)
        ui.showWheelButton(false)
    }

    override fun setupStage() {
        super.setupStage()
        stage.showGuardian(true, true)
        stage.showInstructor(false, false)
    }
}
