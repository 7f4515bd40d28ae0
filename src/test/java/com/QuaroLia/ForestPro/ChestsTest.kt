/*
 * Drives a test game through the chest features: the collection dialog's chest view, buying and
 * opening chests through presenter card clicks, the chest-opening scene, puzzle layout, the
 * console's chest commands, and the cases where openRandomChest opens nothing or gives a
 * duplicate. Each test sets state fields directly and then runs frames or render, so the views
 * catch up before the assertions read them. The all helper flattens an actor tree so that actors
 * can be found by type. partsCollected tallies the parts held across every zone.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.Testing.scenario
import com.QuaroLia.ForestPro.actors.AlertIcon
import com.QuaroLia.ForestPro.actors.CardView
import com.QuaroLia.ForestPro.actors.ChestShopView
import com.QuaroLia.ForestPro.actors.CollectionView
import com.QuaroLia.ForestPro.actors.OpenChestScene
import com.QuaroLia.ForestPro.actors.PuzzleView
import com.QuaroLia.ForestPro.actors.ui.PriceButton
import com.QuaroLia.ForestPro.presenters.PuzzleChestBasePresenter
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ChestsTest {

    /**
     * Depth-first list of the actor and all its descendants: a Group adds each child's own list,
     * and any other actor yields only itself.
     */
    private fun Actor.all(): List<Actor> = listOf(this) + ((this as? Group)?.children?.flatMap { it.all() } ?: listOf())

    /**
     * Sums every part entry of every zone, so a chest that adds a part raises it by one.
     */
    private fun TestGame.partsCollected() = state.zones.sumOf { it.parts.sum() }

    /** A game past the tutorial. */
    private fun game() = TestGame().apply { state.mission = Missions.values().size; frames() }

    @Test
    fun collectionButtonOpensTheCollectionWithChestsAndGemsFollowingTheState() {
        val game = game()
        game.presenter.onCollectionButtonClicked()
        game.frames()
        val collection = game.main.ui!!.currentDialog as CollectionView
        collection.showChests()
        // Chests and gems change after the dialog is open, and the frames that follow are what let
        // the chest view show the new values.
        game.state.chests = 2
        game.state.gems = 100.0
        game.frames()
        val alert = collection.chestView.all().filterIsInstance<AlertIcon>().single()
        assertTrue(alert.isVisible)
        assertEquals("2", alert.text.text.toString())
        // A local function, so each call searches the tree as it stands after the latest frames.
        fun ultimateButton() = collection.chestView.all().filterIsInstance<CardView>()
                .single { it.card is ChestShopView.GemsToUltimateChestCard }.all().filterIsInstance<PriceButton>().single()
        // Disabled at 100 gems and enabled at 200, so the ultimate chest's price lies above 100
        // and at most at 200.
        assertTrue(ultimateButton().isDisabled)
        game.state.gems = 200.0
        game.frames()
        assertFalse(ultimateButton().isDisabled)
    }

    @Test
    fun chestCardsGoThroughTheMissionFirstThenBuyOrOpenChests() {
        val game = TestGame()
        // Starting at the PUZZLE_CHEST mission puts the presenter into its puzzle-chest mode.
        game.state.mission = Missions.PUZZLE_CHEST.order
        game.frames()
        assertTrue(game.presenter.modePresenter is PuzzleChestBasePresenter)
        game.state.chests = 1
        // Opening the one chest spends it, adds one part, and moves the mission on to
        // SUMMON_SUPERVISOR.
        game.presenter.onCardClicked(ChestShopView.OpenChestCard())
        assertEquals(0, game.state.chests)
        assertEquals(1, game.partsCollected())
        assertEquals(Missions.SUMMON_SUPERVISOR.order, game.state.mission)

        game.state.score = 1000.0
        // The price is read before buying because chestPrice rises after each purchase.
        val price = game.state.chestPrice
        game.presenter.onCardClicked(ChestShopView.ScoreToChestCard(game.presenter))
        assertEquals(1, game.state.chests)
        assertEquals(1000.0 - price, game.state.score, 1e-6)
        assertTrue(game.state.chestPrice > price)

        // One gem purchase gives three chests, going from 1 to 4, and leaves 170 gems.
        game.presenter.onCardClicked(ChestShopView.GemsToChestCard())
        assertEquals(4, game.state.chests)
        assertEquals(170.0, game.state.gems, 0.0)

        // The ultimate chest takes gems from 170 down to 20, which is 150, and opens at once,
        // adding a part rather than a chest.
        game.presenter.onCardClicked(ChestShopView.GemsToUltimateChestCard())
        assertEquals(20.0, game.state.gems, 0.0)
        assertEquals(2, game.partsCollected())
    }

    @Test
    fun anOpenedChestPlaysTheSceneWithThePartInItsPuzzle() {
        val game = game()
        game.state.chests = 1
        val result = game.interactor.openRandomChest()!!
        game.frames()
        val scene = game.main.ui!!.actors.filterIsInstance<OpenChestScene>().single()
        assertEquals(result, scene.openResult)
        // Layout is forced so that the part actors get positions, and distinct x,y pairs show that
        // no two parts share a spot.
        scene.puzzle.table.layout()
        assertEquals(scene.puzzle.parts.size, scene.puzzle.parts.map { it.x to it.y }.distinct().size)
    }

    @Test
    fun aPuzzleOfNinePartsIsLaidOutInThreeRowsOfThree() {
        val game = game()
        val zone = game.state.zones.first { it.id == 1 }
        // Nine entries of 0; grouping the parts by y gives the rows.
        zone.parts = MutableList(9) { 0 }
        val puzzle = PuzzleView(game.main.context, zone)
        puzzle.table.layout()
        assertEquals(listOf(3, 3, 3), puzzle.parts.groupBy { it.y }.values.map { it.size })
    }

    @Test
    fun chestButtonAlertFollowsTheChestsAndConsoleCommandsSetAndOpenThem() {
        val game = game()
        val ui = game.main.ui!!
        scenario(game.main.context, "chests 3")
        game.render { game.state.chests == 3 }
        game.frames()
        assertTrue(ui.chestAlert.isVisible)
        assertEquals("3", ui.chestAlert.text.text.toString())

        scenario(game.main.context, "puzzle 2")
        // Waits until two OpenChestScene actors are present and hidden, that is, both have played;
        // the chest count stays at 3, so this command does not spend chests.
        game.render { ui.actors.count { it is OpenChestScene && !it.isVisible } == 2 }
        assertEquals(3, game.state.chests)

        scenario(game.main.context, "ultimate 1")
        // From the 250 gems a game starts with, 100 left means one ultimate chest cost 150, as in
        // the card test.
        game.render { game.state.gems == 100.0 }
        assertEquals(100.0, game.state.gems, 0.0)

        scenario(game.main.context, "chests 0")
        game.render { game.state.chests == 0 }
        game.frames()
        assertFalse(ui.chestAlert.isVisible)
    }

    @Test
    fun noChestLeftOrEveryZoneAtItsTopLevelOpensNothingAndADuplicatePaysGems() {
        val game = game()
        assertNull(game.interactor.openRandomChest())

        game.state.chests = 1
        // With every zone at level 5 nothing can open, and the chest is kept.
        game.state.zones.forEach { it.globalLVL = 5 }
        assertNull(game.interactor.openRandomChest())
        assertEquals(1, game.state.chests)

        // zone 27 never opens its last part: with the others collected every part it gives is a duplicate
        val zone = game.state.zones.single { it.id == 27 }
        zone.globalLVL = 1
        zone.parts = mutableListOf(1, 1, 1, 0)
        // The duplicate leaves the parts list unchanged, spends the chest, and pays
        // gemsForDuplicate on top of the 250 starting gems.
        val result = game.interactor.openRandomChest()!!
        assertTrue(result.duplicate)
        assertEquals(listOf(1, 1, 1, 0), zone.parts)
        assertEquals(0, game.state.chests)
        assertEquals(250.0 + Cfg.config.gemsForDuplicate, game.state.gems, 0.0)
    }
}
