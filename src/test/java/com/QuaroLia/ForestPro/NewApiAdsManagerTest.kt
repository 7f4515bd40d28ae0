/*
 * Tests the rewarded-ad manager under Robolectric, where the main looper is paused, so idle runs
 * only tasks that are due and idleFor moves the clock forward. A listener records each onAdsLoaded
 * result in order, which shows that the first load waits about two seconds and that a loaded ad
 * rewards. It also shows that showing with nothing loaded reports false and starts a load, and
 * that a failed load leaves only false.
 */
package com.QuaroLia.ForestPro

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.rewarded.RewardedAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewApiAdsManagerTest {
    private val loaded = mutableListOf<Boolean>()
    /**
     * Shadow of the main looper, which is also where the manager's Handler posts its work.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun createManager(): NewApiAdsManager {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return NewApiAdsManager(activity, Handler(Looper.getMainLooper()), object : AdsListener {
            override fun onAdsLoaded(ok: Boolean) {
                loaded.add(ok)
            }
        })
    }

    @Test
    fun firstLoadIsDelayedThenRewardedAdCallsBackTrue() {
        val manager = createManager()
        // Idling without moving the clock runs nothing that is delayed, so no load has reported
        // yet.
        looper.idle()
        assertEquals(emptyList<Boolean>(), loaded)
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(true, loaded.last())

        var rewarded: Boolean? = null
        manager.showRewardedAds { rewarded = it }
        looper.idle()
        assertEquals(true, rewarded)
    }

    @Test
    fun showWithNothingLoadedStartsNewLoad() {
        val manager = createManager()
        var rewarded: Boolean? = null
        // Showing before any load reports false, starts a new load that reports true, and never
        // calls the reward callback.
        manager.showRewardedAds { rewarded = it }
        looper.idle()
        assertNull(rewarded)
        assertEquals(listOf(false, true), loaded)
    }

    @Test
    fun failedLoadLeavesListenerAtFalse() {
        // The next load fails, so the only result recorded is false.
        RewardedAd.failNextLoad()
        createManager()
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(false), loaded)
    }
}
