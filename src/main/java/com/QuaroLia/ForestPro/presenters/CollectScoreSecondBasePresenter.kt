/*
 * Runs the second collect-score tutorial step, with most of its work wired in the init block. The
 * score stream reports the mission done once the score reaches the mission count. A one-second
 * poll raises the local-upgrade alert when the watched zone becomes upgradable. A combined stream
 * moves the hand to the second zone's equip hint while that zone can be bought but does not exist
 * yet. Setup shows the collect-second-score text, and the UI keeps the upgrade and menu buttons.
 */
package com.QuaroLia.ForestPro.presenters

import com.QuaroLia.ForestPro.Missions
import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.QuaroLia.ForestPro.models.Ground
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import java.util.concurrent.TimeUnit

import ktx.inject.Context

class CollectScoreSecondBasePresenter(context: Context, ground: Ground) : BasePresenter(context, ground) {

    override fun setup(ui: UIStage, stage: MainStage) {
        super.setup(ui, stage)
        helper.showCollectSecondScore()
    }

    override fun setupUI() {
        super.setupUI()
        ui.showUpgradeButton(true)
        ui.showShopButton(false)
        ui.showGroundButton(false)
        ui.showCollectionButton(false)
        ui.showMenuButton(true)
        ui.showResources(true, false, false)
        ui.showDailyButton(false)
        ui.showWheelButton(false)
    }

    override fun setupStage() {
        super.setupStage()
        stage.showGuardian(false, false)
        stage.showInstructor(false, false)
    }

    init {
        subs.add(
                mainInteractor.scoreRX.observeOnScene()
                        .filter { i -> i >= Missions.COLLECT_SCORE_SECOND.count.toDouble() }
                        .subscribe { mainInteractor.onMissionDone() })

        val autoZoneUpgrade = Observable
                .interval(1, TimeUnit.SECONDS)
                .observeOnScene()
                .map {
                    // Prefers the second zone once it exists, else falls back to the first; if
                    // either zone is null or neither exists the tick yields false.
                    var result = false
                    val z1 = mainInteractor.getFirstZone()
                    val z2 = mainInteractor.secondZone
                    if (z2 != null && z1 != null) {
                        result = if (z2.isExists) {
                            mainInteractor.isZoneLocalUpgradeAvailable(z2)
                        } else {
                            if (z1.isExists) {
                                mainInteractor.isZoneLocalUpgradeAvailable(z1)
                            } else {
                                false
                            }
                        }
                    }
                    result
                }
                .distinctUntilChanged()
                .filter { it }
        subs.add(autoZoneUpgrade.subscribe { ui.showZoneLocalUpgradeAlert() })

        // Show hand on second zone.
        val buyAvailableObservable = mainInteractor.buyAvailableObservable[1]
        val zone = mainInteractor.secondZone
        if (buyAvailableObservable != null && zone != null) {
            val source = Observable
                    .combineLatest(
                            buyAvailableObservable,
                            zone.existSubject,
                            BiFunction { t1: Boolean, _: Boolean ->
                                if (t1 && !zone.isExists) {
                                    helper.showEquipSecond()
                                } else {
                                    helper.hideHand()
                                }
                                return@BiFunction t1
                            })
            // The empty subscribe is what starts the stream, since the hand updates happen inside
            // the combiner as a side effect.
            subs.add(source.observeOnScene().subscribe())
        }
    }
}
