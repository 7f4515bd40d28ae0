/*
 * Tracks the second score mission: once the observed score reaches that mission's count it reports
 * completion, and on setup it shows the second-score hint and hides the hand, resources, guardian
 * and instructor.
 */
package com.QuaroLia.ForestPro.presenters

import com.QuaroLia.ForestPro.Missions
import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage

import ktx.inject.Context

class CollectScoreSecondUpgradePresenter(context: Context): UpgradePresenter(context) {


    init {
        // The subscription is kept in subs, and each score emission at or above the mission count
        // calls onMissionDone again.
        subs.add(
                mainInteractor.scoreRX.observeOnScene().filter { it >= Missions.COLLECT_SCORE_SECOND.count }.subscribe {
                    mainInteractor.onMissionDone()
                })
    }

    override fun setup(ui: UIStage, stage: MainStage) {
        super.setup(ui, stage)
        helper.showCollectSecondScore()
        helper.hideHand()
    }
    override fun setupUI() {
        super.setupUI()
        ui.showResources(true, false, false)
    }

    override fun setupStage(){
        super.setupStage()
        stage.showGuardian(false, false)
        stage.showInstructor(false, false)
    }
}
