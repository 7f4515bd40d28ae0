/*
 * Tests the upgrade mode entered through onLocalUpgradeCall, on a game past all missions with zone
 * 0 equipped. A held upgrade press keeps raising the zone's level across frames until
 * onUpgradePressStop. A score below the cost raises nothing and takes nothing.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.presenters.BasePresenter
import com.QuaroLia.ForestPro.presenters.UpgradePresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UpgradeModeTest {

    private val game = TestGame().apply {
        state.mission = Missions.values().size
        // Waits for the exact BasePresenter class, not a subclass, before any test starts.
        render { presenter.modePresenter.javaClass == BasePresenter::class.java }
    }
    private val zone = game.state.getZones(0).first { it.position == 0 }.apply { isExists = true }

    @Test
    fun heldPressUpgradesPastACheckpoint() {
        game.presenter.onLocalUpgradeCall()
        assertTrue(game.presenter.modePresenter is UpgradePresenter)
        // From level 24 one upgrade reaches 25, where the test expects maxProgress to fall below
        // its level-24 value.
        zone.localLVL = 24
        val slow = zone.maxProgress
        game.state.score = 1e12
        game.presenter.onZoneLocalUpgrade(zone)
        assertEquals(25, zone.localLVL)
        assertTrue(zone.maxProgress < slow)
        // With the press held, frames keep upgrading until the level passes 26.
        game.render { zone.localLVL > 26 }
        game.presenter.onUpgradePressStop()
        val held = zone.localLVL
        assertTrue(held > 26)
        game.frames(1f)
        // After the stop, a further second of frames must leave the level unchanged.
        assertEquals(held, zone.localLVL)
        assertNotNull(game.main.ui!!.currentNotification)

        game.presenter.onAbortClicked()
        assertEquals(BasePresenter::class.java, game.presenter.modePresenter.javaClass)
    }

    @Test
    fun scoreShortOfTheCostUpgradesNothing() {
        game.presenter.onLocalUpgradeCall()
        // Worked example: a cost of 10 gives a score of 9, which must stay 9 with the level still
        // 0.
        game.state.score = zone.upgradeLocalCost - 1
        game.presenter.onZoneLocalUpgrade(zone)
        game.frames(1f)
        game.presenter.onUpgradePressStop()
        assertEquals(0, zone.localLVL)
        assertEquals(zone.upgradeLocalCost - 1, game.state.score, 0.0)
    }
}
