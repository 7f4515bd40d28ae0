/*
 * Checks the order of back handling. With a dialog open, back closes it; in upgrade mode, back
 * returns to the base mode; only after that does it minimize, counted once. The second test fakes
 * a pressed escape key and an IO scheduler whose tasks never run, then checks that rendering
 * before loading finishes leaves initComplete false.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.desktop.DesktopPlatformProvider
import com.QuaroLia.ForestPro.presenters.BasePresenter
import com.QuaroLia.ForestPro.presenters.UpgradePresenter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Input
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mockito.Mockito

class BackButtonTest {

    @Test
    fun backClosesTheDialogThenLeavesTheModeThenMinimizes() {
        var minimized = 0
        val game = TestGame(object : DesktopPlatformProvider() {
            override fun minimizeApp() { minimized++ }
        })
        // Back presses go through the listener the platform holds, as a device key would.
        val back = game.platform.onBackListener!!
        game.presenter.onMenuClicked()
        back()
        assertFalse(game.main.ui!!.dialogIsShown())

        game.presenter.onLocalUpgradeCall()
        assertTrue(game.presenter.modePresenter is UpgradePresenter)
        back()
        assertTrue(game.presenter.modePresenter is BasePresenter)
        assertEquals(0, minimized)
        back()
        assertEquals(1, minimized)
    }

    @Test
    fun escapeWhileTheGameIsStillLoadingDoesNothing() {
        TestGame.application
        val input = Gdx.input
        Gdx.input = Mockito.mock(Input::class.java).also { Mockito.`when`(it.isKeyJustPressed(Input.Keys.ESCAPE)).thenReturn(true) }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { } } // the background start never runs
        try {
            val main = Main(DesktopPlatformProvider(), "en", hasConsole = false)
            main.create()
            main.render()
            assertFalse(main.initComplete)
        } finally {
            RxJavaPlugins.reset()
            Gdx.input = input
        }
    }
}
