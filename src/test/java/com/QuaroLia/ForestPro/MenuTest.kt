/*
 * Works through the menu dialog: the music and sound toggles, the contact button that calls the
 * platform's sendMessage, and the language picker, which must relabel both the dialog and the game
 * stage. The language is also switched through a console command and by an unknown code that falls
 * back to English. The top-level buttons and texts helpers collect Buttons and Label texts in tree
 * order, and tap fires every ClickListener of an actor.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.desktop.DesktopPlatformProvider
import com.QuaroLia.ForestPro.Testing.scenario
import com.QuaroLia.ForestPro.platform.EnglishLang
import com.QuaroLia.ForestPro.platform.GermanLang
import com.QuaroLia.ForestPro.platform.LNG
import com.QuaroLia.ForestPro.platform.RussianLang
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Button
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MenuTest {

    @Test
    fun menuTogglesSoundAndMusicContactsUsAndSwitchesTheLanguage() {
        var mails = 0
        // The platform subclass counts sendMessage calls, so the contact button can be checked
        // without sending anything.
        val game = TestGame(object : DesktopPlatformProvider() {
            override fun sendMessage() { mails++ }
        })
        game.state.mission = Missions.CHANGE_LOCATION() + 1
        game.frames()
        game.presenter.onMenuClicked()
        // The first four Buttons in tree order; a Button's inner buttons are not collected.
        val (music, sound, language, contact) = game.main.ui!!.currentDialog!!.buttons()
        music.tap()
        sound.tap()
        contact.tap()
        assertFalse(game.state.musicEnable || game.state.soundEnable)
        assertEquals(1, mails)

        language.tap()
        // In the language dialog the third button is German.
        val (_, _, de) = game.main.ui!!.currentDialog!!.buttons()
        de.tap()
        assertTrue(LNG is GermanLang)
        assertEquals("de", game.state.lang)
        assertTrue(GermanLang().MUSIC in game.main.ui!!.currentDialog!!.texts())
        // A stage label ending with German K shows that the stage itself was relabelled.
        assertTrue(game.main.stage!!.root.texts().any { it.endsWith(GermanLang().K) })

        game.main.ui!!.hideDialogs()
        // A language code can be given as a console command.
        scenario(game.main.context, "ru")
        game.frames()
        assertTrue(LNG is RussianLang)
        assertTrue(game.main.stage!!.root.texts().any { it.endsWith(RussianLang().K) })
        game.presenter.onMenuClicked()
        assertTrue(RussianLang().MUSIC in game.main.ui!!.currentDialog!!.texts())
    }

    @Test
    fun unknownLanguageCodeFallsBackToEnglish() {
        val game = TestGame()
        game.presenter.onLanguageChanged("de")
        // An unknown code falls back to English even right after German was set.
        game.presenter.onLanguageChanged("xx")
        assertTrue(LNG is EnglishLang)
    }
}

/**
 * Depth-first, but stops at a Button and does not descend into its children.
 */
fun Actor.buttons(): List<Button> = if (this is Button) listOf(this) else (this as? Group)?.children?.flatMap { it.buttons() } ?: emptyList()

/**
 * Depth-first Label texts; a Label's own children are not searched.
 */
fun Actor.texts(): List<String> = if (this is Label) listOf(text.toString()) else (this as? Group)?.children?.flatMap { it.texts() } ?: emptyList()

/** What a tap on the actor does: each of its click listeners in turn. */
fun Actor.tap() = listeners.filterIsInstance<ClickListener>().forEach { it.clicked(InputEvent(), 0f, 0f) }
