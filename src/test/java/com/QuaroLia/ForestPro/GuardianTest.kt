/*
 * Covers the guardian that doubles a ground's income while its guard time runs: hiring it for
 * gems, prolonging it with an ad, hiring it free by tapping the skull while offline, and its
 * expiry. roundIncome measures what zone 0 earns in one full cycle, 1.0 without a guardian and 2.0
 * with one. The tests switch between presenter calls, dialog clicks and direct state updates, and
 * render until the guardian actor reaches ACTIVE or PASSIVE.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.actors.Guardian
import com.QuaroLia.ForestPro.actors.ui.Adsbutton
import com.QuaroLia.ForestPro.actors.ui.PriceButton
import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.stages.UIStage
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class GuardianTest {

    private fun Actor.all(): List<Actor> = listOf(this) + ((this as? Group)?.children?.flatMap { it.all() } ?: listOf())

    /** A game past the tutorial with zone 0 equipped. */
    private fun game() = TestGame().apply {
        state.mission = Missions.values().size
        state.zones.first { it.id == 0 }.isExists = true
        frames()
    }

    /** The score zone 0 makes in one full round, its progress started afresh. */
    private fun TestGame.roundIncome(): Double {
        val zone = state.zones.first { it.id == 0 }
        zone.progress = 0
        zone.score = 0.0
        state.update(zone.maxProgress)
        return zone.score
    }

    private fun TestGame.guardian() = main.stage!!.guardian

    @Test
    fun guardianHiredForGemsDoublesTheIncomeAndIsProlonged() {
        val game = game()
        val ground = game.presenter.getCurrentGround()
        game.presenter.onGuardianClicked(ground)
        game.frames()
        // With 250 gems the dialog offers a gem price through its single PriceButton.
        val price = game.main.ui!!.currentDialog!!.all().filterIsInstance<PriceButton>().single().price
        assertEquals(Price.GEMS, price.type)
        game.presenter.hireGuardian()
        assertEquals(250.0 - price.cost, game.state.gems, 0.0)
        // Guard time is at most 1000 ms short of its maximum right after hiring.
        assertTrue(ground.guardTime > ground.guardMaxTime - 1000)
        game.render { game.guardian().state == Guardian.guardianState.ACTIVE }
        assertEquals(Guardian.guardianState.ACTIVE, game.guardian().state)
        assertEquals(2.0, game.roundIncome(), 0.0)

        game.presenter.onGuardianClicked(ground)
        game.frames()
        // Once the guardian is hired, the dialog offers one ad button, and prolonging adds another
        // guardMaxTime, within a 2000 ms tolerance.
        assertEquals(1, game.main.ui!!.currentDialog!!.all().filterIsInstance<Adsbutton>().size)
        game.presenter.prolongGuardian()
        assertTrue(ground.guardTime > 2 * ground.guardMaxTime - 2000)
    }

    @Test
    fun aGuardianTakenOffTheStageAndPutBackStillFollowsTheGuardTime() {
        val game = game()
        game.frames(2f) // the guardian's show animation is over
        val guardian = game.guardian()
        val parent = guardian.parent
        // Removes the actor and puts it back, to show it still picks up the guard time after being
        // re-attached.
        guardian.remove()
        parent.addActor(guardian)
        game.interactor.hireGuardian(game.presenter.getCurrentGround())
        game.render(3f) { guardian.state == Guardian.guardianState.ACTIVE }
        assertEquals(Guardian.guardianState.ACTIVE, guardian.state)
    }

    @Test
    fun priceFollowsGemsAndNetworkTapsHireFreeAndTheGuardTimeRunsOut() {
        val game = game()
        val ground = game.presenter.getCurrentGround()
        game.state.gems = 10.0
        // With 10 gems the price is an ad; with no connection it is free.
        assertEquals(Price.ADS, game.presenter.getGuardianPrice().type)
        game.platform.connected = false
        assertEquals(Price.FREE, game.presenter.getGuardianPrice().type)

        game.presenter.onGuardianClicked(ground)
        game.frames()
        val skull = game.main.ui!!.currentDialog!!.findActor<Actor>(UIStage.GUARDIAN_CLICK_AREA_DEBUG)
        // GUARDIAN_CLICK_TIMES minus one taps do not hire; the final tap does, and gems stay at
        // 10.
        repeat(Cfg.GUARDIAN_CLICK_TIMES - 1) { skull.listeners.filterIsInstance<ClickListener>().last().clicked(InputEvent(), 0f, 0f) }
        assertFalse(game.interactor.isGuardianExist(ground))
        skull.listeners.filterIsInstance<ClickListener>().last().clicked(InputEvent(), 0f, 0f)
        assertTrue(game.interactor.isGuardianExist(ground))
        assertEquals(10.0, game.state.gems, 0.0)
        game.render { game.guardian().state == Guardian.guardianState.ACTIVE && game.main.ui!!.currentDialog == null }
        assertNull(game.main.ui!!.currentDialog)
        assertEquals(Guardian.guardianState.ACTIVE, game.guardian().state)

        // Advancing state past the guard time ends the guardian, income falls back to 1.0, and the
        // actor turns PASSIVE.
        game.state.update(ground.guardTime + 1)
        assertFalse(game.interactor.isGuardianExist(ground))
        assertEquals(1.0, game.roundIncome(), 0.0)
        game.render { game.guardian().state == Guardian.guardianState.PASSIVE }
        assertEquals(Guardian.guardianState.PASSIVE, game.guardian().state)
    }
}
