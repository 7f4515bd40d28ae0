/*
 * Checks saving and loading: a restart that mirrors closing the desktop window must bring back
 * language, music, mission, currencies, zones and cards, zones with auto-collect must earn while
 * the game is closed, and a long absence shows a daily revenue dialog whose ad doubles the sum.
 * Reset must give a fresh game, offline earnings stop at MAX_UPDATED_TIME, and a card id must stay
 * the same from run to run. restart drives pause, save, dispose and a new Main, and
 * autoCollectingZone sets up a zone that earns offline.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.Testing.scenario
import com.QuaroLia.ForestPro.actors.ui.Adsbutton
import com.QuaroLia.ForestPro.desktop.DesktopPlatformProvider
import com.QuaroLia.ForestPro.interactors.MainInteractor
import com.QuaroLia.ForestPro.models.State
import com.QuaroLia.ForestPro.platform.GermanLang
import com.QuaroLia.ForestPro.platform.LNG
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SavingTest {

    /**
     * Milliseconds in an hour.
     */
    private val hours = 3600 * 1000L

    /** Closes the game as the desktop window does (pause saves, then dispose) and starts it again on that save, [away] ms later. */
    private fun restart(game: TestGame, away: Long = 0): Main {
        // pause saves first; lastTime is then moved back by away and saved again, so the next
        // start sees that much time gone.
        game.main.pause()
        game.state.lastTime -= away
        game.interactor.repository.saveProgress()
        game.main.dispose()
        val platform = DesktopPlatformProvider()
        // A new Main with the console off, whose platform's adsListener is that Main; it renders
        // every 5 ms until stage and ui exist.
        return Main(platform, "en", hasConsole = false).apply {
            platform.adsListener = this
            create()
            while (stage == null || ui == null) { render(); Thread.sleep(5) }
        }
    }

    private val Main.interactor get() = context.inject<MainInteractor>()

    /** The first zone bought with its auto-collect card, so that it earns while the game is closed. */
    private fun autoCollectingZone(game: TestGame) = game.state.zones.first { it.position == 0 }.also { zone ->
        game.state.score = 1e6
        game.interactor.buy(zone)
        // The 200-cost score card of zone 0 is the one that turns on auto-collect; the 1e6 score
        // pays for both purchases.
        game.interactor.buy(game.state.cardManager.getScoreCards().first { it.zone == 0 && it.price.cost == 200.0 })
        assertTrue(game.state.cardManager.isAutoCollect(0))
    }

    private fun Actor.all(): List<Actor> = listOf(this) + ((this as? Group)?.children?.flatMap { it.all() } ?: emptyList())

    @Test
    fun theNextStartLoadsWhatWasSaved() {
        val game = TestGame()
        val zone = game.state.zones.first { it.position == 0 }
        game.presenter.onLanguageChanged("de")
        val card = game.state.cardManager.getScoreCards()[0]
        // These values differ from a fresh game's, so a reload that dropped them would fail.
        with(game.state) { mission = 3; score = 1e6; gems = 77.0; chests = 5 }
        game.presenter.setMusic(false)
        game.interactor.buy(zone)
        game.interactor.onZoneLocalUpgrade(zone)
        game.interactor.buy(card)
        val score = game.state.score

        val state = restart(game).interactor.state
        assertTrue(LNG is GermanLang)
        assertFalse(state.musicEnable)
        assertEquals(3, state.mission)
        assertEquals(77.0, state.gems, 0.0)
        // After loading, chests and score are read through their subjects.
        assertEquals(5, state.chestsSubject.value)
        assertEquals(score, state.scoreSubject.value!!, 0.0)
        assertTrue(state.zones.first { it.position == 0 }.isExists)
        assertEquals(1, state.zones.first { it.position == 0 }.localLVL)
        assertTrue(state.cardManager.all.first { it.id == card.cardId }.exists())
    }

    @Test
    fun theZonesEarnWhileTheGameIsClosed() {
        val game = TestGame()
        autoCollectingZone(game)
        val state = restart(game, 5 * hours).interactor.state
        // zone 0 brings 1 a cycle of a little over a second
        assertTrue(state.zones.first { it.position == 0 }.score > 10000)
    }

    @Test
    fun theDailyRevenueDialogShowsAfterALongAbsenceAndItsAdDoublesIt() {
        val game = TestGame()
        val zone = autoCollectingZone(game)
        val main = restart(game, 5 * hours)
        val revenue = main.interactor.state.zones.first { it.id == zone.id }.score
        // Ten renders give the revenue dialog time to open.
        repeat(10) { main.render() }
        val dialog = main.ui!!.currentDialog!!.all()
        assertNotNull(dialog.firstOrNull { it is Label && it.text.toString() == LNG.DAILY_REVENUE_TITLE })
        main.render()
        val double = dialog.first { it is Adsbutton }
        (double.listeners.last() as ClickListener).clicked(InputEvent(), 0f, 0f)
        assertTrue(main.interactor.state.zones.first { it.id == zone.id }.score >= 2 * revenue)
    }

    @Test
    fun resetBringsBackAFreshGame() {
        val game = TestGame()
        autoCollectingZone(game)
        game.state.mission = 5
        game.state.chests = 3
        scenario(game.main.context, "reset")
        // Reset runs through the console, so rendering continues until mission is back to 0.
        game.render { game.state.mission == 0 }
        assertEquals(0.0, game.state.score, 0.0)
        assertEquals(0, game.state.chests)
        assertFalse(game.state.zones.any { it.isExists })
        assertFalse(game.state.cardManager.isAutoCollect(0))
    }

    @Test
    fun offlineTimeIsCappedAtMaxUpdatedTime() {
        // Builds a State from DEFAULT_STATE with Gson, equips zone 0 with its auto-collect card,
        // sets lastTime away ms back, and returns what updateFromLastTime adds.
        fun earnedAfter(away: Long) = Gson().fromJson(Cfg.DEFAULT_STATE, State::class.java).run {
            val zone = zones.first { it.position == 0 }
            zone.isExists = true
            cardManager.cardState[cardManager.getScoreCards().first { it.zone == 0 && it.price.cost == 200.0 }.id] = true
            lastTime = System.currentTimeMillis() - away
            updateFromLastTime()
            zone.score
        }
        // Read only for its side effect, which sets the application up before State is used.
        TestGame.application
        val max = earnedAfter(Cfg.MAX_UPDATED_TIME)
        // A shorter absence earns less, while one 30 days past the cap earns exactly the capped
        // amount.
        assertTrue(earnedAfter(Cfg.MAX_UPDATED_TIME - 24 * hours) < max)
        assertEquals(max, earnedAfter(Cfg.MAX_UPDATED_TIME + 30 * 24 * hours), 0.0)
    }

    @Test
    fun aCardKeepsItsIdFromRunToRun() {
        TestGame.application
        // the key a save from an earlier run holds for the first zone's auto-collect card
        assertEquals(-1685265179, CardInfo { false }.autoCollectCards[0].id)
    }
}
