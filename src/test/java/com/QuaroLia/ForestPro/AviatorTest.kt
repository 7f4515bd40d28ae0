/*
 * Drives the aviator through a TestGame. The first test makes the aviator appear, collects its gem
 * reward through an exit event on the plane, waits for the rate-us dialog and checks that rating
 * calls the platform once and marks the market as rated. The second checks that once the market
 * has been rated, the aviator ends HIDDEN.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.desktop.DesktopPlatformProvider
import com.QuaroLia.ForestPro.interactors.AviatorInteractor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Image
import main.java.com.focuspoint.gdxutils.SpineActor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AviatorTest {

    @Test
    fun aviatorPaysGemsAndAsksToRateTheApp() {
        var rated = 0
        // Counts rateApp calls so the test can check that rating reached the platform.
        val game = TestGame(object : DesktopPlatformProvider() {
            override fun rateApp() { rated++ }
        })
        game.state.mission = Missions.COLLECT_SCORE_THIRD()
        game.frames()
        val stage = game.main.stage!!
        val aviator = game.interactor.aviatorInteractor
        val actors = stage.actors.size
        // Moving time past the aviator time makes the aviator due; rendering then continues until
        // the stage gains an actor.
        aviator.update(Cfg.remoteConfig.aviatorTime + 60_001)
        game.render(2f) { stage.actors.size > actors }
        val plane = stage.actors.last()
        assertTrue(plane is SpineActor)
        assertEquals(AviatorInteractor.aviatorState.SHOWN, aviator.state)

        val gems = game.state.gems
        // Exiting the plane must raise gems by exactly aviatorReward and add an Image to the
        // stage.
        plane.fire(InputEvent().apply { type = InputEvent.Type.exit })
        assertEquals(gems + game.interactor.aviatorReward, game.state.gems, 0.0)
        assertTrue(stage.actors.last() is Image)

        // By the time the dialog shows, the plane has left the stage.
        game.render(15f) { game.main.ui!!.dialogIsShown() }
        assertTrue(plane.stage == null)
        assertTrue(game.main.ui!!.dialogIsShown())
        game.presenter.onRateUsButtonClicked()
        assertEquals(1, rated)
        assertTrue(game.state.marketRated)
    }

    @Test
    fun noRateUsOnceRated() {
        val game = TestGame()
        game.state.mission = Missions.COLLECT_SCORE_THIRD()
        // Rated beforehand, so after the click and the end the aviator must be HIDDEN rather than
        // moving on to rate-us.
        game.state.marketRateUSDone()
        val aviator = game.interactor.aviatorInteractor
        aviator.onAviatorBegin()
        game.presenter.onAviatorClicked()
        game.presenter.onAviatorEnd()
        assertEquals(AviatorInteractor.aviatorState.HIDDEN, aviator.state)
    }
}
