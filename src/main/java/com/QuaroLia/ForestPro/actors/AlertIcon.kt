/*
 * A table that draws the given drawable as its background with a centered white label, whose text
 * setMessage replaces.
 */
package com.QuaroLia.ForestPro.actors

import com.QuaroLia.ForestPro.Cfg
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.utils.Drawable

class AlertIcon(drawable: Drawable) : Table() {
    var text: Label

    init {
        background = drawable
        text = Label(" ", Label.LabelStyle(Cfg.whiteFont, Color.WHITE))
        add(text).center()
        // Sizes the table to the drawable's minimum dimensions rather than to the label's size.
        setSize(drawable.minWidth, drawable.minHeight)
    }

    fun setMessage(message: String) {
        text.setText(message)
    }
}
