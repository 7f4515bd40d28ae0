/*
 * Builds a fixed-size card widget from a CardPattern as one table, with a title label, an icon and
 * a description label, each in its own row, and a price button beneath them. The table's
 * background is the skin drawable whose name is the card's material converted to a string. The
 * table is built once in init, and the group copies the packed table's size so parent tables can
 * lay the card out as one unit. Clicking the price button passes the card to the presenter before
 * running the optional listener, and when helper is set a Hand points at that button.
 */
package com.QuaroLia.ForestPro.actors

import com.QuaroLia.ForestPro.IconProvider
import com.QuaroLia.ForestPro.actors.ui.getButtonForPrice
import com.QuaroLia.ForestPro.presenters.Presenter
import com.QuaroLia.ForestPro.styles
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.utils.Align
import com.badlogic.gdx.utils.Scaling
import ktx.actors.plusAssign
import ktx.inject.Context
import ktx.scene2d.KTableWidget
import ktx.scene2d.label
import ktx.scene2d.scene2d
import ktx.scene2d.table
import ktx.style.get

class CardView(val context: Context,
               var card: CardPattern,
               helper: Boolean = false,
               listener: (() -> Unit)? = null): Group() {
    val skin: Skin = context.inject()
    val presenter = context.inject<Presenter>()

    private fun KTableWidget.initialize(helper: Boolean, listener: (() -> Unit)?) {
        // The background's minimum size becomes the card size, and the cells below are fractions
        // of it: a 200x300 background gives a title cell 182 wide and 75 high.
        background = skin[card.material.toString()]
        height = background.minHeight
        width = background.minWidth
        label(card.cardName, styles.light()) { cell ->
            cell.width(this@initialize.width * 0.91f).height(this@initialize.height * 0.25f).row()
            setFontScale(0.9f)
            setAlignment(Align.center, Align.center)
            wrap = true
        }
        // Title, icon and description rows take 0.25 + 0.43 + 0.25 = 93% of the background height,
        // which leaves the rest for the price button.
        add(Image(skin.getDrawable(IconProvider(skin).getIcon(card))).apply {
            setScaling(Scaling.fill)
        }).height(height * 0.43f).row()
        label(card.cardDescription) { cell ->
            setFontScale(0.75f)
            wrap = true
            setAlignment(Align.center, Align.center)
            cell.height(this@initialize.height * 0.25f).width(this@initialize.width * 0.88f).row()
        }
        // The presenter is notified before the caller's listener, so the listener runs after the
        // presenter has handled the card.
        val button = getButtonForPrice(card.cardPrice, context) {
            presenter.onCardClicked(card)
            listener?.invoke()
        }
        add(button)

        if(helper) {
            Hand(context).showClick(button)
        }
        pack()
        // A Group does not size itself from its children, so without this copy a parent table
        // would lay the card out at zero size.
        this@CardView.setSize(width, height)
    }

    init {
        // This runs after skin and presenter are injected, because property initializers placed
        // above an init block execute first.
        this += scene2d.table { initialize(helper, listener) }
    }


}
