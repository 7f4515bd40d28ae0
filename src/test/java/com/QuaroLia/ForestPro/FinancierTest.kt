/*
 * Covers the financier: tapping him opens a challenge in which a fixed number of taps within the
 * instructor time wins a chest, an ad offer switches to InstructorPresenter mode and scales
 * collections until its timer ends, and checkInstructation decides wins and raises the target. The
 * UI tests find buttons by text or by debug name and click them through their last ClickListener,
 * then render so that timers and dialogs can move on.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG
import com.QuaroLia.ForestPro.presenters.BasePresenter
import com.QuaroLia.ForestPro.presenters.InstructorPresenter
import com.QuaroLia.ForestPro.stages.UIStage
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class FinancierTest {

    private fun Actor.all(): List<Actor> = listOf(this) + ((this as? Group)?.children?.flatMap { it.all() } ?: listOf())

    /**
     * Fires only the last ClickListener, with an empty event at 0,0.
     */
    private fun Actor.click() = listeners.filterIsInstance<ClickListener>().last().clicked(InputEvent(), 0f, 0f)

    /** A game past the tutorial. */
    private fun game() = TestGame().apply { state.mission = Missions.values().size; frames() }

    @Test
    fun tappingTheFinancierOpensHisChallengeAndWinningItGivesAChest() {
        val game = game()
        val ui = game.main.ui!!
        game.presenter.onInstructorClicked()
        game.frames()
        // The GO button starts the challenge; the next frame shows the tap area.
        ui.currentDialog!!.all().filterIsInstance<TextButton>().single { it.text.toString() == LNG.GO }.click()
        game.frames()
        val financier = ui.currentDialog!!.findActor<Actor>(UIStage.INSTRUCTOR_CLICK_AREA_DEBUG)
        // The number of taps needed; tapping exactly that many wins.
        val points = game.presenter.getInstructationPoints().toInt()
        repeat(points) { financier.click() }
        // Renders for up to the instructor time plus a 5 s margin, or until the chest is granted.
        game.render(Cfg.config.instructor.time + 5f) { game.state.chests == 1 }
        assertEquals(1, game.state.chests)
        val reward = ui.currentDialog!!.findActor<TextButton>(UIStage.DIALOG_BUTTON_DEBUG)
        assertEquals(LNG.GET_REWARD, reward.text.toString())
        reward.click()
        game.frames(1f)
        assertNull(ui.currentDialog)
    }

    @Test
    fun theAdOfferCollectsWithTheInstructorFactorUntilTheTimerRunsOut() {
        val game = game()
        val zone = game.state.zones.first { it.id == 0 }
        zone.isExists = true
        game.presenter.onInstructorCollectCall()
        assertTrue(game.presenter.modePresenter is InstructorPresenter)
        // Progress 0 and a score of 10 make the click collect 10, scaled by
        // INSTRUCTOR_SCORE_FACTOR.
        zone.progress = 0
        zone.score = 10.0
        game.presenter.onZoneClicked(zone)
        assertEquals(10.0 * Cfg.INSTRUCTOR_SCORE_FACTOR, game.state.score, 0.0)
        // After INSTRUCTOR_TIME_SEC the mode falls back to BasePresenter.
        game.render(Cfg.INSTRUCTOR_TIME_SEC + 5f) { game.presenter.modePresenter is BasePresenter }
        assertTrue(game.presenter.modePresenter is BasePresenter)
    }

    @Test
    fun aMissedChallengeGivesNothingAndAWonOneRaisesTheNext() {
        val game = game()
        val points = game.presenter.getInstructationPoints()
        // One tap short fails, gives no chest and keeps the target; exactly the target wins a
        // chest and raises it by countPerAttempt.
        assertFalse(game.presenter.checkInstructation(points.toInt() - 1))
        assertEquals(0, game.state.chests)
        assertEquals(points, game.presenter.getInstructationPoints(), 0.0)
        assertTrue(game.presenter.checkInstructation(points.toInt()))
        assertEquals(1, game.state.chests)
        assertEquals(points + Cfg.config.instructor.countPerAttempt, game.presenter.getInstructationPoints(), 0.0)
    }
}
