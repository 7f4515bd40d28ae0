/*
 * Drives the shop dialog end to end on a fresh TestGame per test. shop() opens it through the
 * presenter. The tests then click card views or call presenter and bookmark methods, and check
 * score, gems, owned cards and dialog texts. Clicks go through the price button's ClickListener as
 * a touch would. game.frames() or game.render between steps lets queued work and dialog changes
 * arrive before the asserts. Whether a gem pack is paid depends on the test platform's
 * nextPurchasePaid flag.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.actors.CardPattern
import com.QuaroLia.ForestPro.actors.CardView
import com.QuaroLia.ForestPro.actors.ShopView
import com.QuaroLia.ForestPro.actors.ui.Adsbutton
import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.cards.AdsCard
import com.QuaroLia.ForestPro.models.cards.BuyGemCard
import com.QuaroLia.ForestPro.models.cards.Card
import com.QuaroLia.ForestPro.platform.LNG
import com.QuaroLia.ForestPro.Testing.scenario
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

internal fun game() = TestGame()

/**
 * Flattens an actor tree depth first, each actor before its children; an actor that is not a Group
 * gives a one-element list.
 */
internal fun Actor.all(): List<Actor> = listOf(this) + ((this as? Group)?.children?.flatMap { it.all() } ?: listOf())

class ShopTest {

    /** A game past the tutorial, zone 0 equipped, the shop open. */
    private fun shop(game: TestGame): ShopView {
        // Setting mission to the number of Missions puts it past the last one; frames between the
        // steps let the game react before the shop is asked for.
        game.state.mission = Missions.values().size
        game.state.zones.first { it.position == 0 }.isExists = true
        game.frames()
        game.presenter.onShopClicked()
        game.frames()
        // Throws a cast error if the click did not leave a ShopView as the current dialog.
        return game.main.ui!!.currentDialog as ShopView
    }

    // Finds the first CardView whose card matches; throws NoSuchElementException when none does,
    // and a cast error if a table child is not a CardView.
    private fun ShopView.view(card: (CardPattern) -> Boolean) = cardTable.children.map { it as CardView }.first { card(it.card) }

    /** Clicks the card's price button as a touch does. */
    private fun CardView.buy() = all().filterIsInstance<TextButton>().first().listeners
            .filterIsInstance<ClickListener>().last().clicked(InputEvent(), 0f, 0f)

    // Texts of all Labels in the open dialog in tree order, so first() is the first label met
    // depth first.
    private fun TestGame.dialogTexts() = main.ui!!.currentDialog!!.all().filterIsInstance<Label>().map { it.text.toString() }

    @Test
    fun shopButtonOpensTheBookmarksAndGemPlusThePacks() {
        val game = game()
        val shop = shop(game)
        // The default tab lists a score, a stock and a gem card first, in that order.
        assertEquals(listOf(Price.SCORE, Price.STOCK, Price.GEMS), shop.shownCards_Debug!!.take(3).map { it.cardPrice.type })
        shop.onBookmark(shop.gemBookmark)
        assertTrue(shop.shownCards_Debug!!.all { it.cardPrice.type == Price.GEMS })
        game.presenter.onGemPlusClicked()
        game.frames()
        val packs = (game.main.ui!!.currentDialog as ShopView).shownCards_Debug!!
        // The list must equal the BuyGemsInfo cards from the context, element by element and in
        // the same order.
        assertEquals(game.main.context.inject<BuyGemsInfo>().cards, packs)
    }

    @Test
    fun buyingAScoreCardTakesItsPriceAppliesItAndRefreshesTheShop() {
        val game = game()
        val shop = shop(game)
        shop.onBookmark(shop.scoreBookmark)
        game.frames()
        // The ad-priced card is bought without score, and the test expects auto collect at index 0
        // to be on afterwards.
        shop.view { it is AdsCard }.buy()
        assertTrue(game.state.cardManager.isAutoCollect(0))
        // A score of 1e9 is set to cover the first score card; reopening the bookmark refreshes
        // the shown cards.
        game.state.score = 1e9
        shop.onBookmark(shop.scoreBookmark)
        val card = shop.shownCards_Debug!!.first() as Card
        shop.view { it == card }.buy()
        // Worked example: a card costing 500 leaves 1e9 - 500 = 999999500; a delta of 0.0 demands
        // that exact value.
        assertEquals(1e9 - card.price.cost, game.state.score, 0.0)
        assertTrue(card.exists())
        assertFalse(shop.shownCards_Debug!!.contains(card))
    }

    @Test
    fun gemPacksAddTheirGemsAfterTheAdOrAPaidPurchase() {
        val game = game()
        val shop = shop(game)
        shop.showBuyGemBookmark()
        game.frames()
        shop.view { it.cardPrice.type == Price.ADS }.buy()
        // A fresh game holds 250 gems (the last test sees them unchanged), so the ad pack adds 10
        // here.
        assertEquals(260.0, game.state.gems, 0.0)
        // The flag makes the next buyGems call paid and is reset by that call; from 260 to 1060
        // means gems_0 adds 800.
        game.platform.nextPurchasePaid = true
        val pack = shop.view { (it as BuyGemCard).idCard == "gems_0" }
        pack.buy()
        // Waits up to 20 s for the shop to give way to the result dialog.
        game.render { game.main.ui!!.currentDialog !is ShopView }
        assertEquals(1060.0, game.state.gems, 0.0)
        assertEquals(LNG.SUCCESS, game.dialogTexts().first())
    }

    @Test
    fun adsButtonsAreEnabledWhileAnAdIsLoaded() {
        val game = game()
        val shop = shop(game)
        shop.showBuyGemBookmark()
        game.frames()
        val button = shop.view { it.cardPrice.type == Price.ADS }.all().filterIsInstance<Adsbutton>().first()
        assertFalse(button.isDisabled)
        // Reporting no loaded ad disables the button once a frame has run.
        game.interactor.onAdsLoaded(false)
        game.frames()
        assertTrue(button.isDisabled)
        // The console command "ads" is expected to bring an ad back; render waits up to 20 s for
        // the button to re-enable.
        scenario(game.main.context, "ads")
        game.render { !button.isDisabled }
        assertFalse(button.isDisabled)
    }

    @Test
    fun aCardThePriceDoesNotCoverAndAnUnpaidPurchaseAddNothing() {
        val game = game()
        val shop = shop(game)
        val card = game.state.cardManager.getScoreCards().first()
        // Score starts at 0, so the first score card cannot be paid for: it stays unowned and the
        // score stays 0.
        game.presenter.onCardClicked(card)
        assertFalse(card.exists())
        assertEquals(0.0, game.state.score, 0.0)
        shop.showBuyGemBookmark()
        // Without nextPurchasePaid the purchase is unpaid, so the result dialog shows LNG.ERROR
        // and gems stay at 250.
        shop.view { (it as BuyGemCard).idCard == "gems_0" }.buy()
        game.render { game.main.ui!!.currentDialog !is ShopView }
        assertEquals(LNG.ERROR, game.dialogTexts().first())
        assertEquals(250.0, game.state.gems, 0.0)
    }
}
