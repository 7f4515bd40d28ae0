/*
 * On first access, builds one libGDX Skin from the atlas returned by UI.get(context) and registers
 * colors plus label, text-field, tree, button, text-button, progress-bar and scroll-pane styles in
 * it. The order of registration matters. The named colors and the "default" label style must be
 * added before later lines read them back with get. Most button styles are stored under the same
 * UI name as their up drawable, so callers can look up a style by that name.
 */
package com.QuaroLia.ForestPro

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.ui.Button
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.ui.TextField
import com.badlogic.gdx.scenes.scene2d.ui.Tree

import ktx.inject.Context
import ktx.style.color

class SkinProvider(val context: Context) {
    /**
     * Built once, on first read, and then reused. The atlas from UI and the fonts from Cfg must be
     * ready at that moment.
     */
    val defaultSkin by lazy {
        val atlas = UI.get(context)
        // The shift below changes the font object held by Cfg in place by 7 per glyph. The null
        // checks are there because BitmapFont keeps its glyphs in pages that may be null and in
        // slots that may be null.
        Skin(atlas).apply {
            // shift every glyph of the white font vertically
            val whiteFont = Cfg.whiteFont.apply { data.glyphs.onEach { it?.onEach { glyph -> if (glyph != null) glyph.yoffset += 7 } } }

            color(styles.dark(), 0f, 0f, 0f)
            color(styles.light(), 1f, 1f, 1f)

            // The tree reuses the abort button images as its expand and collapse icons.
            val treeStyle = Tree.TreeStyle()
            treeStyle.plus = getDrawable(UI.abort_button())
            treeStyle.minus = getDrawable(UI.abort_button_a())
            add("default", treeStyle)

            val blackFont = Cfg.blackFont


            //region fonts
            val window = Label.LabelStyle()
            // The base "default" label style has white text in blackFont, and the dark and light
            // label styles are copied from it.
            window.fontColor = Color.WHITE
            window.font = blackFont
            add("default", window)

            val dark = get("default", Label.LabelStyle::class.java)
            // The copy constructor keeps the change to fontColor from reaching the shared
            // "default" style.
            val darkLabelStyle = Label.LabelStyle(dark)
            darkLabelStyle.fontColor = get(styles.dark(), Color::class.java)
            add(styles.dark(), darkLabelStyle)


            val default = get("default", Label.LabelStyle::class.java)
            // The light style keeps the white fontColor of the default style and only swaps in the
            // shifted white font.
            val whiteLabelStyle = Label.LabelStyle(default)
            whiteLabelStyle.apply { whiteLabelStyle.font = whiteFont }
            add(styles.light(), whiteLabelStyle)

            val text = TextField.TextFieldStyle()
            // The text field style shows white text in blackFont.
            text.fontColor = Color.WHITE
            text.font = blackFont
            add("default", text)
            //endregion

            //region buttons
            val smallButton = Button.ButtonStyle()
            // The generic "default" button style has up, pressed and disabled small-button images.
            smallButton.up = getDrawable(UI.button_small())
            smallButton.down = getDrawable(UI.button_small_down())
            smallButton.disabled = getDrawable(UI.button_small_disabled())
            add("default", smallButton)

            val shop = Button.ButtonStyle()
            shop.up = getDrawable(UI.shop_button())
            shop.down = getDrawable(UI.shop_button_a())
            // A Skin keeps resources by name separately for each type, so this ButtonStyle can
            // share the name of its drawable.
            add(UI.shop_button(), shop)

            val island = Button.ButtonStyle()
            island.up = getDrawable(UI.ground_button())
            island.down = getDrawable(UI.ground_button_a())
            add(UI.ground_button(), island)


            val upgrade = Button.ButtonStyle()
            upgrade.up = getDrawable(UI.upgrade_button())
            upgrade.down = getDrawable(UI.upgrade_button_a())
            add(UI.upgrade_button(), upgrade)


            val chest = Button.ButtonStyle()
            chest.up = getDrawable(UI.chest_button())
            chest.down = getDrawable(UI.chest_button_a())
            add(UI.chest_button(), chest)


            val back = Button.ButtonStyle()
            back.up = getDrawable(UI.abort_button())
            back.down = getDrawable(UI.abort_button_a())
            // The disabled state reuses the pressed image.
            back.disabled = getDrawable(UI.abort_button_a())
            add(UI.abort_button(), back)

            val menu = Button.ButtonStyle()
            menu.up = getDrawable(UI.menu_button())
            menu.down = getDrawable(UI.menu_button_a())
            add(UI.menu_button(), menu)


            val sound = Button.ButtonStyle()
            sound.up = getDrawable(UI.sound_button())
            sound.down = getDrawable(UI.sound_button_a())
            // The checked image shows while the button is toggled on, so the off icon appears in
            // that state.
            sound.checked = getDrawable(UI.sound_off_button())
            add(UI.sound_button(), sound)

            val music = Button.ButtonStyle()
            music.up = getDrawable(UI.music_button())
            music.down = getDrawable(UI.music_button_a())
            music.checked = getDrawable(UI.music_off_button())
            add(UI.music_button(), music)

            val language = Button.ButtonStyle()
            language.up = getDrawable(UI.language_button())
            language.down = getDrawable(UI.language_button_a())
            add(UI.language_button(), language)

            val contact_us = Button.ButtonStyle()
            contact_us.up = getDrawable(UI.contact_us_button())
            contact_us.down = getDrawable(UI.contact_us_button_a())
            add(UI.contact_us_button(), contact_us)

            val wheel = Button.ButtonStyle()
            wheel.up = getDrawable(UI.wheel_button())
            wheel.down = getDrawable(UI.wheel_button_a())
            add(UI.wheel_button(), wheel)


            val en = Button.ButtonStyle()
            en.up = getDrawable(UI.en_button())
            en.down = getDrawable(UI.en_button_a())
            add(UI.en_button(), en)

            val es = Button.ButtonStyle()
            es.up = getDrawable(UI.es_button())
            es.down = getDrawable(UI.es_button_a())
            add(UI.es_button(), es)

            val de = Button.ButtonStyle()
            de.up = getDrawable(UI.de_button())
            de.down = getDrawable(UI.de_button_a())
            add(UI.de_button(), de)

            val ru = Button.ButtonStyle()
            ru.up = getDrawable(UI.ru_button())
            ru.down = getDrawable(UI.ru_button_a())
            add(UI.ru_button(), ru)

            val daily = Button.ButtonStyle()
            daily.up = getDrawable(UI.daily_button())
            daily.down = getDrawable(UI.daily_button_a())
            add(UI.daily_button(), daily)
            //endregion

            val t = TextButton.TextButtonStyle()
            // The default text button reuses the small-button images and draws its text in the
            // shifted white font.
            t.up = getDrawable(UI.button_small())
            t.down = getDrawable(UI.button_small_down())
            t.disabled = getDrawable(UI.button_small_disabled())
            t.font = whiteFont

            add("default", t)

            val style = ProgressBar.ProgressBarStyle().apply {
                background = getDrawable(UI.progress_background())
                knobBefore = getDrawable(UI.progress_before())
            }
            // A horizontal ProgressBar built from a skin looks up "default-horizontal" by default.
            add("default-horizontal", style)

            // This style is empty, so no background or scroll bars are drawn. It lets a ScrollPane
            // built from the skin find a "default" style.
            val scrollStyle = ScrollPane.ScrollPaneStyle()
            add("default", scrollStyle)
        }
    }
}
