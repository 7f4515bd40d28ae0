/*
 * Tutorial presenter for collecting score from the first zone. Only the zone at position 0 reacts
 * to clicks and swipes, and the mission completes once the score stream reaches the mission's
 * count. Each collect animation hides the hand and restarts a two-second timer that shows the hint
 * again, and most buttons, the guardian and the instructor are hidden during this step.
 */
package com.QuaroLia.ForestPro.presenters

import com.QuaroLia.ForestPro.Missions
import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.QuaroLia.ForestPro.models.Ground
import com.QuaroLia.ForestPro.models.Zone
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import ktx.inject.Context

class CollectScoreFirstBasePresenter(context: Context, ground: Ground) : BasePresenter(context, ground) {
    /**
     * Pending timer that re-shows the hint; it is replaced on each collect and disposed with the
     * presenter.
     */
    var swipeSubscription: Disposable? = null

    init {
        subs.add(mainInteractor.scoreRX.observeOnScene()
                .filter { it >= Missions.COLLECT_SCORE_FIRST.count }
                .subscribe { mainInteractor.onMissionDone() })
        subs.add(mainInteractor.animateCollectSubject.observeOnScene().subscribe {
            onZoneCollect()
        })
    }

    override fun setup(ui: UIStage, stage: MainStage) {
        super.setup(ui, stage)
        helper.showCollectFirstScore()
    }

    override fun onZoneClicked(zone: Zone) {
        if (zone.position != 0) return
        super.onZoneClicked(zone)
    }

    override fun onZoneSwiped(zone: Zone) {
        if (zone.position != 0) return
        super.onZoneSwiped(zone)
    }

    fun onZoneCollect(){
        helper.hideHand()
        // Disposing the previous timer first makes rapid collects push the hint back: collects at
        // 0s and 1.5s show it at 3.5s, not at 2s.
        swipeSubscription?.dispose()
        swipeSubscription = Observable.timer(2, TimeUnit.SECONDS).observeOnScene().subscribe {
            helper.showCollectFirstScore()
        }
    }

    override fun setupUI() {
        super.setupUI()
        ui.showUpgradeButton(false)
        ui.showShopButton(false)
        ui.showGroundButton(false)
        ui.showCollectionButton(false)
        ui.showMenuButton(true)
        ui.showResources(true, false, false)
        ui.showWheelButton(false)
        ui.showDailyButton(false)
    }

    override fun setupStage() {
        super.setupStage()
        stage.showGuardian(false, false)
        stage.showInstructor(false, false)
    }

    override fun dispose() {
        super.dispose()
        swipeSubscription?.dispose()
    }
}
