/*
 * Notification group that shows an icon and a text label on a background drawable. It fades in
 * over 0.3 s, stays for three seconds, then fades out over one second and removes itself. The
 * group starts fully transparent, and its size matches the packed table so parents lay it out by
 * the content's bounds.
 */
package com.QuaroLia.ForestPro.actors

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.UI
import com.QuaroLia.ForestPro.styles
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Table
import ktx.actors.plusAssign
import ktx.scene2d.KTableWidget
import ktx.scene2d.Scene2DSkin
import ktx.scene2d.label
import unnamed.then

class Notification(val icon: Actor, val text: String): Group(), Appearanceable {

    var table: Table

    init {
        table = KTableWidget(Scene2DSkin.defaultSkin).apply {
            background = skin.getDrawable(UI.notification_background())
            add(icon)
            label(text, styles.light()) { it.expandY().center() }
            pad(Cfg.PAD)
            pack()
        }
        // Alpha ends at 0, so the group stays invisible until appearance(true) fades it in.
        color = Color(1f, 1f, 1f, 0.5f)
        color.a = 0f
        plusAssign(table)
        setSize(table.width, table.height)
    }

    override fun appearance(visible: Boolean, callback: (() -> Unit)?) {
        if (!visible) {
            // Cancels a pending fade-in or delay, so an early hide is not followed by a second
            // fade-out from the timed sequence.
            clearActions()
            plusAssign(Actions.fadeOut(1f) then Actions.run { remove() })
        } else {
            // fade in, stay for a while, then hide itself
            plusAssign(Actions.fadeIn(0.3f) then Actions.delay(3f) then Actions.run { appearance(false) })
        }
        callback?.invoke()
    }
}
