/*
 * Builds the shop screen as a full-screen table with three rows: a row of five bookmark toggles, a
 * scroll pane of card views, and abort and menu buttons. Clicking a bookmark checks only that
 * toggle and calls refresh, which clears and refills the card table from CardManager lists
 * filtered by zone, or from the gem purchase list. Every card view gets a listener that calls
 * refresh(true), so the list is rebuilt without losing the scroll position. Button actions go to
 * the injected Presenter, and appearance scales the whole view in or out.
 */
package com.QuaroLia.ForestPro.actors

import com.QuaroLia.ForestPro.BuyGemsInfo
import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.IconProvider
import com.QuaroLia.ForestPro.Missions
import com.QuaroLia.ForestPro.UI
import com.QuaroLia.ForestPro.actors.ui.AbortButton
import com.QuaroLia.ForestPro.actors.ui.BookmarkButton
import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.cards.AdsCard
import com.QuaroLia.ForestPro.models.cards.BuyGemCard
import com.QuaroLia.ForestPro.models.cards.Card
import com.QuaroLia.ForestPro.models.cards.CardManager
import com.QuaroLia.ForestPro.models.cards.StoreCard
import com.QuaroLia.ForestPro.presenters.Presenter
import com.QuaroLia.ForestPro.sound
import com.QuaroLia.ForestPro.stages.onClick
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Button
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.Table
import ktx.actors.plusAssign
import ktx.inject.Context
import ktx.scene2d.Scene2DSkin
import unnamed.centerX
import unnamed.centerY
import unnamed.then

class ShopView(
        val context: Context,
        val cm: CardManager,
        buttonSize: Float
) : Table(), Appearanceable {

    /**
     * Injected from the context on construction, so the context must already hold a Presenter and
     * a BuyGemsInfo.
     */
    val presenter: Presenter = context.inject()
    var buyGemCards: List<BuyGemCard> = context.inject<BuyGemsInfo>().cards
    var scrollPane: ScrollPane
    var cardTable: Table
    lateinit var background: Image
    var mixBookmark: Button
    var scoreBookmark: Button
    var stockBookmark: Button
    var gemBookmark: Button
    var donateBookmark: Button
    /**
     * Kept in the same order the buttons appear on screen; refresh needs exactly one of them
     * checked, because first throws if none is.
     */
    var bookmarkList: List<Button>

    init {
        setFillParent(true)

        // Created without an actor; cardTable is attached once it exists.
        scrollPane = ScrollPane(null)
        scrollPane.setSmoothScrolling(false)

        cardTable = Table()
        cardTable.setSize(scrollPane.width, scrollPane.height)

        background = Image(context.inject<Skin>().getDrawable(UI.shop_view_background()))

        val abortButton = AbortButton(context)
        abortButton.onClick(context, sound.button) { presenter.onAbortClicked() }

        val menuButton = Button(Scene2DSkin.defaultSkin, UI.menu_button())
        menuButton.onClick(context, sound.button) { presenter.onMenuClicked() }

        scrollPane.setActor(cardTable)

        // Added as a plain child instead of a layout cell, so the table layout never moves it;
        // setStage centers it instead.
        this += background

        add(Table().also { table ->
            val iconProvider = IconProvider(context.inject())
            // These assignments inside the lambda count as initialization because also is inline
            // and runs its block exactly once.
            mixBookmark = BookmarkButton(context.inject(), Image(context.inject<Skin>().getDrawable(UI.all_cards())))
            scoreBookmark = BookmarkButton(context.inject(), iconProvider.getPriceSmallIcon(Price.SCORE))
            stockBookmark = BookmarkButton(context.inject(), iconProvider.getPriceSmallIcon(Price.STOCK))
            gemBookmark = BookmarkButton(context.inject(), iconProvider.getPriceSmallIcon(Price.GEMS))
            donateBookmark = BookmarkButton(context.inject(), Image(context.inject<Skin>().getDrawable(UI.gem_plus())))

            bookmarkList = listOf(mixBookmark, scoreBookmark, stockBookmark, gemBookmark, donateBookmark)

            table.add().width(mixBookmark.width) // empty spacer cell
            // Each bookmark passes itself to onBookmark, which makes the tabs behave like radio
            // buttons.
            bookmarkList.forEach { it.apply { onClick(context, sound.dialog) { onBookmark(it) }; table.add(it).pad(10f) } }
            table.add().width(mixBookmark.width) // empty spacer cell

            // Selects the mix tab at startup so a checked bookmark exists, and fills the cards
            // right away, during construction.
            onBookmark(mixBookmark)
        }).colspan(3).row()

        // Spans all three columns of the button row below; the 400 units subtracted leave space
        // for the bookmark and button rows.
        add(scrollPane).colspan(3).height(Cfg.WORLD_HEIGHT - 400f).row()
        add(abortButton).size(buttonSize)
        // Empty middle cell keeps abort on the left and menu on the right.
        add()
        add(menuButton).size(buttonSize)

        pack()
        setOrigin(centerX(), centerY())
    }

    override fun setStage(stage: Stage?) {
        super.setStage(stage)
        // A null stage means the view is being removed, so there is nothing to center against.
        if (stage != null){
            background.setPosition((stage.width - background.width) / 2, (stage.height - background.height) / 2)
        }
    }

    fun onBookmark(button: Button) {
        bookmarkList.forEach { it.isChecked = it == button }
        refresh(false)
    }

    fun refresh(savePosition: Boolean) {
        // During the BUY_AUTOCLICK mission the bookmarks are ignored and only one card is offered.
        val allCards = presenter.getMission() == Missions.BUY_AUTOCLICK.order
        val activeBookmark = bookmarkList.first { it.isChecked }

        // A new tab starts at the top; card listeners pass true to keep the current position.
        if(!savePosition) scrollPane.scrollY = 0f

        when {
            allCards -> showFirstCard(cm.all)

            else -> {
                // A negative zone marks a card with no zone, which is always shown; other cards
                // need their zone position to exist.
                val filterByZone: (Card) -> Boolean = {
                    it.zone < 0 || presenter.isZonePositionExists(it.zone)
                }

                when (activeBookmark) {
                    mixBookmark -> showCards(decorateWithChests(cm.getMixCards(filterByZone).filterNotNull()))
                    scoreBookmark -> showCards(decorateWithAds(cm.getScoreCards(filterByZone)))
                    stockBookmark -> showCards(cm.getStockCards(filterByZone))
                    gemBookmark -> showCards(cm.getGemCards(filterByZone))
                    // Gem purchases are not filtered by zone; only entries with a positive cost
                    // are listed.
                    donateBookmark -> showCards(buyGemCards.filter { it.price.cost > 0 })
                    else -> showCards(listOf())
                }
            }
        }
    }

    private fun decorateWithChests(cards: List<Card>): List<CardPattern> {
        return if (presenter.isChestBuyAvailable()) {
            val decorated = ArrayList<CardPattern>()
            decorated.addAll(cards)
            // The chest offer is always placed after every mix card.
            decorated.add(ChestShopView.ScoreToChestCard(presenter))
            decorated
        } else cards
    }

    private fun decorateWithAds(cards: List<StoreCard>): List<StoreCard> {
        val firstCard = cards.firstOrNull()
        // If the cheapest-first card is not affordable, an ad entry for it goes at index 1. For
        // example, [A, B, C] becomes [A, Ad(A), B, C], and [A] becomes [A, Ad(A)].
        return if(cards.isNotEmpty() && !presenter.buyAvailable(firstCard!!.cardPrice))
            cards.toMutableList().apply { add(1, AdsCard(firstCard)) }
        else cards
    }

    fun showFirstCard(cards: List<Card>) {
        shownCards_Debug = cards
        // Picks the cheapest score-priced card; costs 50, 20 and 80 give the card costing 20. If
        // there is none, the table keeps its old contents.
        val firstScoreCard = cards
                .filter { it.price.type == Price.SCORE }
                .minByOrNull { it.price.cost }
        if (firstScoreCard != null) {
            val cardView = CardView(context, firstScoreCard, true, listener = { refresh(true) })
            cardTable.clear()
            cardTable.add(cardView)
        }
    }

    /**
     * Written by both display methods with the last list passed in.
     */
    var shownCards_Debug: List<CardPattern>? = null
    fun showCards(cards: List<CardPattern>) {
        shownCards_Debug = cards
        val cardViews = cards
                .filterNotNull()
                .take(10)
                .map { CardView(context, it, listener = { refresh(true) }) }

        cardTable.clear()

        cardViews.forEachIndexed { i, cardView ->
            cardTable.add(cardView).pad(10f).padBottom(20f).left()
            // A new row starts after each odd index, which gives two cards per row: indices 0 and
            // 1, then 2 and 3.
            if (i % 2 != 0) cardTable.row()
        }
    }

    fun showBuyGemBookmark() {
        onBookmark(donateBookmark)
    }

    override fun appearance(visible: Boolean, callback: (() -> Unit)?) {
        // Transform must be on for the scale actions to have a visible effect, and the centered
        // origin makes the view grow and shrink from its middle.
        setTransform(true)
        setOrigin(width/2, height/2)

        when {
            // Each branch first jumps to its start scale, animates for 0.3 seconds, then calls the
            // callback, if one was given, after the animation ends.
            visible -> this += Actions.scaleTo(0f, 0f) then Actions.scaleTo(1f, 1f, 0.3f, Interpolation.swingOut) then Actions.run { callback?.invoke() }
            else -> this += Actions.scaleTo(1f, 1f) then Actions.scaleTo(0f, 0f, 0.3f, Interpolation.swingIn) then Actions.run { callback?.invoke() }
        }
    }
}
