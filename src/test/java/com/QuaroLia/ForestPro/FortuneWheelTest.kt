/*
 * Checks the fortune wheel: a free spin draws a prize, applies it to state and stops the wheel on
 * that prize's sector, and without free spins each spin costs gems, so too few gems disable the
 * button. The jackpot grows by one position for each miss and pays for that position when hit.
 * wheel() finishes the tutorial, opens the wheel dialog and returns its spin button. The prize is
 * read from the interactor's spinResultSubject or from what spinWheel returns.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.PrizeInfo.PrizeType.CHEST
import com.QuaroLia.ForestPro.PrizeInfo.PrizeType.GEMS
import com.QuaroLia.ForestPro.PrizeInfo.PrizeType.GEMS_JACKPOT
import com.QuaroLia.ForestPro.PrizeInfo.PrizeType.SCORE_ADD
import com.QuaroLia.ForestPro.PrizeInfo.PrizeType.TIME
import com.QuaroLia.ForestPro.actors.SpinWheel
import com.QuaroLia.ForestPro.models.SpinResult
import com.QuaroLia.ForestPro.stages.UIStage
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FortuneWheelTest {

    /** A game past the tutorial with the wheel open; its spin button. */
    private fun wheel(game: TestGame): TextButton {
        game.state.mission = Missions.values().size
        game.frames()
        game.presenter.onWheelButtonClicked()
        game.frames()
        return game.main.ui!!.currentDialog!!.findActor(UIStage.DIALOG_BUTTON_DEBUG)
    }

    /**
     * Text of every label in the open dialog.
     */
    private fun TestGame.labels() = main.ui!!.currentDialog!!.all().filterIsInstance<Label>().map { it.text.toString() }

    @Test
    fun aFreeSpinStopsOnTheDrawnPrizeAndAppliesIt() {
        val game = game()
        val spin = wheel(game)
        game.state.score = 100.0
        // Subscribes a test observer, so the prize emitted by the click is captured; single
        // requires exactly one draw.
        val drawn = game.interactor.spinResultSubject.test()
        spin.listeners.filterIsInstance<ClickListener>().last().clicked(InputEvent(), 0f, 0f)
        val prize = drawn.values().single()
        assertEquals(Cfg.MAX_SPINS - 1, game.state.freeSpins)
        // A TIME prize takes factor minutes, in milliseconds, off the cooldown; the 1000 ms
        // tolerance covers time passing during the test.
        val lapse = if (prize.type == TIME) prize.factor * 60 * 1000 else 0.0
        assertEquals(Cfg.SPIN_COOLDOWN - lapse, game.state.spinTime.toDouble(), 1000.0)
        // Starting from 250 gems, only a GEMS or GEMS_JACKPOT prize adds its factor.
        assertEquals(250.0 + if (prize.type == GEMS || prize.type == GEMS_JACKPOT) prize.factor else 0.0, game.state.gems, 0.0)
        assertEquals(if (prize.type == CHEST) 1 else 0, game.state.chests)
        assertEquals(if (prize.type == SCORE_ADD) 110.0 else 100.0, game.state.score, 1e-9)
        // The button is enabled again only once the wheel has stopped.
        game.render { !spin.isDisabled }
        val wheel = game.main.ui!!.currentDialog!!.all().filterIsInstance<SpinWheel>().single()
        // Negating the rotation and folding it into 0..360 before dividing by 60 gives one of six
        // sectors; for example, a rotation of 50 gives -50, then 310, then sector 5.
        val sector = ((-wheel.spinGroup.rotation % 360 + 360) % 360 / 60).toInt()
        assertEquals(prize, Cfg.prizeInfo.spins[sector])
        // The label shows the remaining free spins over the maximum.
        assertTrue(game.labels().any { it.endsWith("${Cfg.MAX_SPINS - 1}/${Cfg.MAX_SPINS}") })
    }

    @Test
    fun withoutFreeSpinsASpinCostsGemsAndTooFewGemsDisableIt() {
        val game = game()
        game.state.freeSpins = 0
        game.state.gems = 3.0
        val spin = wheel(game)
        // 3 gems disable the spin and 100 enable it after a frame; a paid spin costs 5, so 100
        // becomes 95 plus any gem prize.
        assertTrue(spin.isDisabled)
        game.state.gems = 100.0
        game.frames()
        assertFalse(spin.isDisabled)
        val prize = game.presenter.spinWheel(0f).prize
        assertEquals(95.0 + if (prize.type == GEMS || prize.type == GEMS_JACKPOT) prize.factor else 0.0, game.state.gems, 0.0)
    }

    @Test
    fun eachMissGrowsTheJackpotWhichPaysItsPositionAndStartsAgain() {
        val game = game()
        game.state.freeSpins = 0
        game.state.gems = 1e6
        // The position starts at 4 and rises by one with each spin that misses the jackpot.
        game.state.jackpotPosition = 4
        var misses = 0
        var gems: Double
        var result: SpinResult
        while (true) {
            gems = game.state.gems
            result = game.presenter.spinWheel(0f)
            if (result.prize.type == GEMS_JACKPOT) break
            assertEquals(4 + ++misses, game.state.jackpotPosition)
        }
        // gems holds the amount from before the winning spin, which pays its factor plus
        // JACKPOT_ADDITION_GEMS for each position reached; for example, two misses reach 6.
        assertEquals(gems - Cfg.SPIN_GEM_COST + result.prize.factor + Cfg.JACKPOT_ADDITION_GEMS * (4 + misses), game.state.gems, 0.0)
        assertEquals(0, game.state.jackpotPosition)
    }
}
