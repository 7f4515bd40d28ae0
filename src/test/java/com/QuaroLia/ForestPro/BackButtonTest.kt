package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.desktop.DesktopPlatformProvider
import com.QuaroLia.ForestPro.presenters.BasePresenter
import com.QuaroLia.ForestPro.presenters.UpgradePresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BackButtonTest {

    @Test
    fun backClosesTheDialogThenLeavesTheModeThenMinimizes() {
        var minimized = 0
        val game = TestGame(object : DesktopPlatformProvider() {
            override fun minimizeApp() { minimized++ }
        })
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
}
