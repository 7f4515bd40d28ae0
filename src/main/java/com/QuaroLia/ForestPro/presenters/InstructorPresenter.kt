/*
 * Runs the instructor round. Setup hides the regular buttons and dialogs, starts the instructor
 * timer with an empty callback, shows the zones and the boss, then binds each zone's score to its
 * coin and local score label. Clicks and swipes on existing zones both collect with the instructor
 * score factor, and the collect animation plays only when the interactor reports a collection.
 */
package com.QuaroLia.ForestPro.presenters

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.QuaroLia.ForestPro.models.Ground
import com.QuaroLia.ForestPro.models.Zone
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage
import ktx.inject.Context

/**
 * Instructor mode: zones are collected on click or swipe with the instructor score factor.
 **/
class InstructorPresenter(context: Context) : Presenter(context) {

    override fun setup(ui: UIStage, stage: MainStage) {
        super.setup(ui, stage)
        setupUI()
        setupStage()
        initSubscriptions()
    }

    fun setupUI() {
        ui.hideDialogs()
        ui.showUpgradeButton(false)
        ui.showAbortButton(false)
        ui.showShopButton(false)
        ui.showCollectionButton(false)
        ui.showGroundButton(false)
        ui.showDailyButton(false)
        ui.showWheelButton(false)
        helper.hideHand()
        ui.showInstructorTimer(){}
    }

    fun setupStage() {
        stage.showGuardian(false, true)
        stage.showInstructor(false, true)
        stage.showZones(true)
        stage.showBoss(true, false)
        stage.hideZonesMetaInfo()
        stage.showBossCollect(true)
    }

    override fun initSubscriptions() {
        super.initSubscriptions()
        mainInteractor.state.zones.forEach {
            // Syncs the coin to the current score before subscribing: a zone at 0 shows no coin
            // and 0, while one at 12.5 shows a coin and 12.5.
            stage.removeCoin(it)
            if (it.score > 0) {
                stage.addCoin(it)
            } else {
                stage.removeCoin(it)
            }
            stage.showLocalScore(it, it.score)
            // Each later score pushed by the zone repeats the same rule, and the subscription is
            // kept in subs.
            subs.add(it.scoreSubject.observeOnScene().subscribe { score: Double ->
                if (score > 0.0) {
                    stage.addCoin(it)
                } else {
                    stage.removeCoin(it)
                }
                stage.showLocalScore(it, score)
            })
        }
    }

    override fun onZoneClicked(zone: Zone) {
        println("ZONE CLICKED id = ${zone.id}")
        super.onZoneClicked(zone)
        if (zone.isExists) onZoneCollect(zone)
    }

    override fun onZoneSwiped(zone: Zone) {
        super.onZoneSwiped(zone)
        if (zone.isExists) onZoneCollect(zone)
    }

    private fun onZoneCollect(zone: Zone) {
        // Nothing animates when the interactor returns false.
        if (mainInteractor.onZoneCollect(zone, Cfg.INSTRUCTOR_SCORE_FACTOR)) {
            stage.animateCollect(zone)
        }
    }

    /**
     * Returns true without acting, as do the instructor and gem-plus handlers below.
     */
    override fun onGuardianClicked(ground: Ground): Boolean {
        return true
    }

    override fun onInstructorClicked(): Boolean {
        return true
    }

    override fun onGemPlusClicked(): Boolean {
        return true
    }
}
