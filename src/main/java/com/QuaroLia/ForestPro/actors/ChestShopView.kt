/*
 * Shows the chest offers as a two-column grid of CardViews and rebuilds the whole grid each time
 * update runs. The four CardPattern classes describe the offers. Their price getters build a new
 * Price on every read, so a cost follows the presenter's or config's current value. The first row
 * holds the open-chest card, with a badge showing the chest count, next to the score-for-chest
 * card. The second row holds the gems card and either the ultimate chest card or an empty cell,
 * and a spacer row follows. Callers rerun update whenever the counts or prices change.
 */
package com.QuaroLia.ForestPro.actors

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.Missions
import com.QuaroLia.ForestPro.UI
import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.platform.LNG
import com.QuaroLia.ForestPro.presenters.Presenter
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.Table
import ktx.inject.Context

class ChestShopView(val context: Context): Table() {
    val presenter = context.inject<Presenter>()

    /**
     * Opening one chest costs one chest from the stock that the badge in update counts.
     */
    class OpenChestCard: CardPattern {
        override val cardPrice: Price
            get() = Price().apply {
                type = Price.CHEST
                cost = 1.0
            }
        override val cardName: String
            get() = LNG.OPEN_CHEST
        override val cardDescription: String
            get() = LNG.OPEN_CHEST_DESCRIPTION

    }

    /**
     * Keeps the presenter so that every read of cardPrice asks for the chest price afresh.
     */
    class ScoreToChestCard(val presenter: Presenter): CardPattern {
        override val cardPrice: Price
            get() = Price().apply {
                type = Price.SCORE
                cost = presenter.getChestPrice().toDouble()
            }
        override val cardName: String
            get() = LNG.GET_CHEST
        override val cardDescription: String
            get() = LNG.GET_CHEST_DESCRIPTION
    }

    class GemsToChestCard: CardPattern {
        override val cardPrice: Price
            get() = Price().apply {
                type = Price.GEMS
                cost = Cfg.config.gemsToThreeChests
            }
        override val cardName: String
            get() = LNG.GET_3_CHESTS
        override val cardDescription: String
            get() = LNG.GET_3_CHESTS_DESCRIPTION
    }

    class GemsToUltimateChestCard: CardPattern {
        override val cardPrice: Price
            get() = Price().apply {
                type = Price.GEMS
                cost = Cfg.config.gemsToUltimateChest
            }
        override val cardName: String
            get() = LNG.ULTIMATE_CHEST
        override val cardDescription: String
            get() = LNG.ULTIMATE_CHEST_DESCRIPTION
    }

    init {
        update()
    }
    fun update() {
        // Removing the old cells first is what lets repeated update calls replace the grid rather
        // than append a second copy.
        clear()
        // The helper hand appears on the open-chest card only while the current mission's number
        // equals the PUZZLE_CHEST mission's order.
        val needHelper = presenter.getMission() == Missions.PUZZLE_CHEST.order
        add(Table().apply {
            val cardView = CardView(context, OpenChestCard(), needHelper)
            val chestCount = presenter.getChestCount()
            add(cardView)
            val alertIcon = AlertIcon(context.inject<Skin>().getDrawable(UI.alert()))
            alertIcon.isVisible = chestCount > 0
            alertIcon.setMessage(chestCount.toString())
            // Anchors the badge to the card's top-right corner: on a 200x300 card a 40x40 badge
            // sits at (160, 260). The badge is hidden while the chest count is zero or less.
            alertIcon.setPosition(cardView.width - alertIcon.width, cardView.height - alertIcon.height)
            addActor(alertIcon)
        })
        add(CardView(context, ScoreToChestCard(presenter))).pad(5f)
        row()
        add(CardView(context, GemsToChestCard())).pad(5f)
        if (presenter.enableBuyUltimateChestCard()) {
            add(CardView(context, GemsToUltimateChestCard())).pad(5f)
        } else {
            // An empty cell keeps the second row at two columns, so the grid stays aligned when
            // the ultimate chest is not offered.
            add()
        }
        row()
        // A 1-wide, 150-high spacer keeps empty space below the cards.
        add().width(1f).height(150f)
    }

}
