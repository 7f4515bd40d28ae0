/*
 * Runs the call-the-boss tutorial step. Setup shows the instructor and the call-boss text, then
 * starts two timers observed on the scene: the boss-click hand appears after one second and is
 * hidden after four. Both timers are kept in subs like the presenter's other streams. Clicking the
 * boss or disposing the presenter also hides the hand.
 */
package com.QuaroLia.ForestPro.presenters

import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.QuaroLia.ForestPro.models.Ground
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import ktx.inject.Context

class CallBossBasePresenter(context: Context, ground: Ground) : BasePresenter(context, ground) {

    override fun setup(ui: UIStage, stage: MainStage) {
        super.setup(ui, stage)
        stage.showInstructor(true, false)
        helper.showCallBossText()

        subs.add(Observable.timer(1, TimeUnit.SECONDS)
                .observeOnScene()
                .subscribe {
                    helper.showBossClick()
                })

        subs.add(Observable.timer(4, TimeUnit.SECONDS)
                .observeOnScene()
                .subscribe {
                    helper.hideHand()
                })
    }
    override fun setupUI() {
        super.setupUI()
        ui.showGroundButton(false)
        ui.showCollectionButton(false)
        ui.showDailyButton(false)
    }

    override fun onDiabloClicked(): Boolean {
        helper.hideHand()
        return false
    }

    override fun dispose() {
        // The hand is hidden before the base dispose, so a hint shown by the one-second timer does
        // not stay on screen after this step.
        helper.hideHand()
        super.dispose()
    }
}
