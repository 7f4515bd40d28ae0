/*
 * Builds a button that shows a price, disabled and untouchable when the presenter reports the
 * price cannot be bought. The default text label is swapped for a table holding either a text
 * description or an icon with the cost. A click plays the button sound, then runs the optional
 * listener.
 */
package com.QuaroLia.ForestPro.actors.ui

import com.QuaroLia.ForestPro.IconProvider
import com.QuaroLia.ForestPro.SkinProvider
import com.QuaroLia.ForestPro.extensions.toEString
import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.presenters.Presenter
import com.QuaroLia.ForestPro.sound
import com.QuaroLia.ForestPro.styles
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener

import io.reactivex.disposables.CompositeDisposable

import ktx.inject.Context
import ktx.scene2d.label
import ktx.scene2d.scene2d
import ktx.scene2d.table

class PriceButton(val price: Price, val context: Context, listener: (() -> Unit)? = null)
    : TextButton(" ", context.provider<SkinProvider>().invoke().defaultSkin) {

    var subs: CompositeDisposable? = null

    init {
        // Affordability is checked once here, so the button keeps this state until it is rebuilt.
        isDisabled = !context.provider<Presenter>().invoke().buyAvailable(price)
        touchable = if (isDisabled) Touchable.disabled else Touchable.enabled
        // Removes the label made from the placeholder text so only the price table is shown.
        clearChildren()

        scene2d.table {
            // REAL prices show their description text instead of an icon and cost.
            if (price.type == Price.REAL)
                label(price.otherDescription, styles.light())
            else table {
                val iconCell = add(IconProvider(skin).getPriceSmallIcon(price.type))
                label(price.cost.toEString(), styles.light()) { cell ->
                    cell.expandX()
                    // Inside the label block, height is the label's own height, so the icon
                    // becomes a square as tall as the cost text.
                    iconCell.size(height)
                }
            }

            // scene2d.table builds a detached table, so it must be added to the button explicitly.
            this@PriceButton.add(this@table)
        }

        // A disabled button is not touchable, so this listener only fires for affordable prices.
        addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                context.provider<Presenter>().invoke().playSound(sound.button())
                listener?.invoke()
            }
        })
    }
}
