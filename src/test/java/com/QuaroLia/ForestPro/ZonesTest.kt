/*
 * Exercises the zones of ground 0 on a game past all missions. Covered are buying by tap, income
 * that builds up over frames, collecting by tap or swipe, and a coin actor coming back after a
 * hide. A locked zone must open a dialog holding a PuzzleView. Zones are sorted by position, so
 * zones[0] and zones[1] are the first two slots.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.actors.PuzzleView
import com.QuaroLia.ForestPro.presenters.BasePresenter
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ZonesTest {

    private val game = TestGame().apply {
        state.mission = Missions.values().size
        render { presenter.modePresenter.javaClass == BasePresenter::class.java }
    }
    private val zones = game.state.getZones(0).sortedBy { it.position }

    /**
     * True when this actor or any descendant, searched depth first, is an instance of type.
     */
    private fun Actor.holds(type: Class<*>): Boolean = type.isInstance(this) || (this is Group && children.any { it.holds(type) })

    @Test
    fun tapBuysThenCollects() {
        val zone = zones[1]
        // Worked example: a cost of 40 gives a score of 50; buying must leave exactly 10.
        game.state.score = zone.buyCost + 10
        game.presenter.onZoneClicked(zone)
        assertTrue(game.main.ui!!.dialogIsShown())
        game.presenter.buy(zone)
        assertTrue(zone.isExists)
        assertEquals(10.0, game.state.score, 0.0)

        // Income builds up across frames; render waits until the zone holds some.
        game.render { zone.score > 0 }
        val income = zone.score
        assertTrue(income > 0)
        game.presenter.onZoneClicked(zone)
        // Tapping an owned zone moves all of its income to the score and sets the zone's own score
        // to 0.
        assertEquals(10.0 + income, game.state.score, 0.0)
        assertEquals(0.0, zone.score, 0.0)
    }

    @Test
    fun incomeIsCountedOnTheGameThread() {
        val zone = zones[0]
        zone.isExists = true
        val gameThread = Thread.currentThread()
        var elsewhere = false
        // Flags any progress update delivered off the test thread, which is also the thread
        // calling main.render().
        zone.progressSubject.subscribe { if (Thread.currentThread() != gameThread) elsewhere = true }
        game.render { zone.score > 0 }
        assertTrue(zone.score > 0)
        assertFalse(elsewhere)
    }

    @Test
    fun aCoinHiddenWithTheZoneInfoComesBackWhenAddedAgain() {
        val stage = game.main.stage!!
        stage.addCoin(zones[0])
        stage.hideZonesMetaInfo()
        // Adding the coin again after hiding the zone info must put its actor back on a stage.
        stage.addCoin(zones[0])
        assertNotNull(stage.zones[zones[0]]!!.coinActor!!.stage)
    }

    @Test
    fun swipeCollectsEachZone() {
        zones.take(2).forEach { it.isExists = true; it.score = 5.0 }
        // Two zones holding 5 each bring the score from 0 to 10.
        zones.take(2).forEach { game.presenter.onZoneSwiped(it) }
        assertEquals(10.0, game.state.score, 0.0)
    }

    @Test
    fun scoreShortOfTheCostBuysNothing() {
        val zone = zones[1]
        game.state.score = zone.buyCost - 1
        game.presenter.onZoneClicked(zone)
        // An unaffordable tap shows no dialog; calling buy() anyway leaves the zone unowned and
        // the score untouched.
        assertNull(game.main.ui!!.currentDialog)
        game.presenter.buy(zone)
        assertFalse(zone.isExists)
        assertEquals(zone.buyCost - 1, game.state.score, 0.0)
    }

    @Test
    fun lockedZoneOpensTheUnlockDialog() {
        val locked = game.state.zones.first { !it.isUnlocked }
        // With the score equal to the buy cost, the tap still has to open a dialog containing a
        // PuzzleView.
        game.state.score = locked.buyCost
        game.presenter.onZoneClicked(locked)
        assertTrue(game.main.ui!!.currentDialog!!.holds(PuzzleView::class.java))
    }
}
