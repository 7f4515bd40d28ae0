/*
 * Runs the boss round on one ground. Setup hides the regular buttons and gives each zone that
 * exists at that moment five swipe charges in clickMap. A swipe spends a charge only if more than
 * DELAY ms have passed since that zone's last counted swipe. The last charge hides the zone and
 * may drop a chest. When every entry reaches zero, the reward dialog opens and the collected
 * chests are credited, with a minimum of one.
 */
package com.QuaroLia.ForestPro.presenters

import com.QuaroLia.ForestPro.Missions
import com.QuaroLia.ForestPro.SwipeLineProvider
import com.QuaroLia.ForestPro.models.Ground
import com.QuaroLia.ForestPro.models.Zone
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.MathUtils
import ktx.inject.Context

/**
 * Boss mode: every existing zone has to be swiped several times to be removed,
 * removed zones may drop chests.
 **/
open class BossPresenter(context: Context, val ground: Ground) : Presenter(context) {

    val DELAY = 500L
    val SWIPE_COUNT = 5

    var collectedChests = 0
    lateinit var clickMap: MutableMap<Int, Pair<Int, Long>> /* zoneId to (swipe count to timestamp) */

    companion object {

        // Picks the subclass that also completes the mission when the helper progress equals the
        // call-boss mission step; any other progress gets the plain boss round.
        fun obtain(context: Context, ground: Ground, helperProgress: Int): BossPresenter {
            return if (Missions.CALL_BOSS() == helperProgress) {
                CallBossBossPresenter(context, ground)
            } else {
                BossPresenter(context, ground)
            }
        }
    }

    override fun setup(ui: UIStage, stage: MainStage) {
        super.setup(ui, stage)
        setupUI()
        setupStage()
        // Only zones existing now get an entry, each starting at SWIPE_COUNT charges stamped with
        // the current time, so a swipe within DELAY of setup is ignored.
        clickMap = mainInteractor.state.getZones(ground.id).filter { it.isExists }
                .map { it.id to (SWIPE_COUNT to System.currentTimeMillis()) }
                .toMap().toMutableMap()
        context.getProvider(SwipeLineProvider::class.java).invoke().setLineColor(Color.CHARTREUSE)
    }

    fun setupUI() {
        ui.showUpgradeButton(false)
        ui.showAbortButton(false)
        ui.showShopButton(false)
        ui.showCollectionButton(false)
        ui.showGroundButton(false)
        ui.showDailyButton(false)
        ui.showWheelButton(false)
        helper.hideHand()
        helper.showSwipeCollect()
    }

    fun setupStage() {
        stage.showGuardian(false, true)
        stage.showInstructor(false, true)
        stage.showZones(true)
        stage.hideZonesMetaInfo()
        stage.showBoss(false, false)
        stage.showBossCollect(true)
    }

    override fun onZoneSwiped(zone: Zone) {
        super.onZoneSwiped(zone)
        if (!zone.isExists) return
        // Relies on the zone having an entry from setup; the !! throws for a zone without one.
        val pair = clickMap[zone.id]!!
        var swipeCount = pair.first
        val timestamp = pair.second
        val currentTimeMillis = System.currentTimeMillis()
        // Example: swipes come 200 ms and 700 ms after the last counted one. The first is dropped;
        // the second takes the count from 5 to 4 and resets the timestamp, so five spaced swipes
        // remove the zone.
        if ((currentTimeMillis - timestamp) > DELAY && swipeCount > 0) {
            stage.animateCollect(zone)
            swipeCount--
            clickMap[zone.id] = swipeCount to currentTimeMillis
            if (swipeCount == 0) {
                removeZone(zone)
            }
        }
    }

    fun removeZone(zone: Zone) {
        stage.showZone(zone, false)
        val results = clickMap.values
        // MathUtils.random(1) returns 0 or 1, so each removed zone drops a chest half the time.
        if (MathUtils.random(1) == 1) {
            showChestCollected(zone)
            collectedChests++
        }
        // onZoneSwiped has already stored the current zone at zero, so with three zones the round
        // ends on the third removal; if no chest dropped, one is still granted.
        val counts = results.count { it.first <= 0 }
        if (counts == results.size) {
            onBossDone()
            if (collectedChests == 0) collectedChests = 1
            mainInteractor.addChests(collectedChests)
        }
    }

    open fun onBossDone() {
        ui.showDiabloRewardDialog()
    }

    fun showChestCollected(zone: Zone) {
        stage.showChestCollected(zone)
    }

    override fun onAbortClicked() {
        super.onAbortClicked()
        ui.hideDialogs()
    }

    override fun onInstructorClicked(): Boolean {
        return true
    }

    override fun onGemPlusClicked(): Boolean {
        return true
    }
}
