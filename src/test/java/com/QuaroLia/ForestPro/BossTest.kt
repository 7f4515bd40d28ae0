/*
 * Tests the boss mode. It becomes visible after six zones are bought, and swiping every zone in
 * five rounds 0.55 s apart ends in a reward scene with at least one chest. Taking the reward turns
 * score into the predicted stock, clears the zones and returns to the base mode. The other tests
 * check that stock is based on score earned, not score left after buying, and that swipes closer
 * together than the interval count once.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.actors.BossRewardScene
import com.QuaroLia.ForestPro.presenters.BasePresenter
import com.QuaroLia.ForestPro.presenters.BossPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.simulateClick

class BossTest {

    /**
     * Gives plenty of score, buys the first count zones by position, then runs half a second of
     * frames.
     */
    private fun gameWithZones(count: Int) = TestGame().apply {
        state.score = 1e10
        state.getZones(0).sortedBy { it.position }.take(count).forEach { presenter.buy(it) }
        frames(0.5f)
    }

    @Test
    fun judgeSwipesTheZonesAwayAndPaysNuts() {
        val game = gameWithZones(6)
        val stage = game.main.stage!!
        val ui = game.main.ui!!
        assertTrue(stage.boss.isVisible)
        val nuts = game.presenter.getStockOfScore()
        stage.boss.simulateClick()
        assertTrue(ui.dialogIsShown())
        ui.hideDialogs()
        game.presenter.onDiabloDialogClicked()
        assertTrue(game.presenter.modePresenter is BossPresenter)

        val zones = game.state.getZones(0).filter { it.isExists }
        // Five rounds, 0.55 s apart, each swiping every existing zone once.
        repeat(5) {
            game.frames(0.55f)
            zones.forEach { game.presenter.onZoneSwiped(it) }
        }
        assertTrue(ui.currentDialog is BossRewardScene)
        assertTrue(game.state.chests >= 1)
        // Back must leave the reward scene open.
        game.presenter.onBackButtonPressed()
        assertTrue(ui.currentDialog is BossRewardScene)
        game.presenter.onBossRewardClicked()
        game.frames()
        // Stock equals the value the presenter predicted before the fight, and every zone is gone.
        assertEquals(nuts, game.state.stock, 1e-6)
        assertFalse(zones.any { it.isExists })
        assertTrue(game.presenter.modePresenter is BasePresenter)
    }

    @Test
    fun nutsCountTheScoreEarnedNotTheScoreSpent() {
        val game = TestGame()
        game.state.score = 1000.0
        // Buying spends score, yet the stock is still worked out from the full 1000.
        game.interactor.buy(game.state.getZones(0).first { it.position == 1 })
        assertEquals(game.state.getStockOfScore(1000.0), game.presenter.getStockOfScore(), 1e-9)
    }

    @Test
    fun judgeNeedsSixZonesAndSwipesHalfASecondApart() {
        val game = gameWithZones(5)
        assertFalse(game.main.stage!!.boss.isVisible)
        game.presenter.buy(game.state.getZones(0).first { !it.isExists })
        game.frames(0.5f)
        assertTrue(game.main.stage!!.boss.isVisible)

        game.presenter.onDiabloDialogClicked()
        val boss = game.presenter.modePresenter as BossPresenter
        val zone = game.state.getZones(0).first { it.isExists }
        game.presenter.onZoneSwiped(zone)
        // clickMap's first value is 5 after one swipe. After 0.55 s, two swipes in a row lower it
        // only to 4, so the second swipe of the pair is ignored.
        assertEquals(5, boss.clickMap[zone.id]!!.first)
        game.frames(0.55f)
        game.presenter.onZoneSwiped(zone)
        game.presenter.onZoneSwiped(zone)
        assertEquals(4, boss.clickMap[zone.id]!!.first)
    }
}
