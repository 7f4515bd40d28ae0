/*
 * Checks how Main starts up. A normal TestGame lands on ground 0, showing that ground's zones,
 * with the first tutorial presenter. A Main whose platform configure() throws logs the failure and
 * exits the app, and initComplete stays false.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.desktop.DesktopPlatformProvider
import com.QuaroLia.ForestPro.presenters.EquipFirstZoneBasePresenter
import com.badlogic.gdx.Gdx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mockito.Mockito

class StartTest {

    @Test
    fun startsOnGroundZeroWithTheFirstMission() {
        val game = TestGame()
        assertEquals(0, game.main.stage!!.groundId)
        // Compared as sets, so the stage must hold exactly ground 0's zones in any order.
        assertEquals(game.state.getZones(0).toSet(), game.main.stage!!.zones.keys)
        assertTrue(game.presenter.modePresenter is EquipFirstZoneBasePresenter)
    }

    @Test
    fun aFailedStartIsLoggedAndEndsTheGame() {
        val real = TestGame.application
        // A Mockito spy of the shared headless app records error() calls; its exit() is replaced
        // by a flag so the JVM keeps running.
        val app = Mockito.spy(real)
        var exited = false
        Mockito.doAnswer { exited = true; null }.`when`(app).exit()
        Gdx.app = app
        try {
            val failure = IllegalStateException("no remote config")
            val main = Main(object : DesktopPlatformProvider() {
                override fun configure() = throw failure
            }, "en", hasConsole = false)
            main.create()
            val end = System.currentTimeMillis() + 20_000
            // Renders for up to 20 s, since the failure may surface only on a later frame.
            while (!exited && System.currentTimeMillis() < end) main.render()
            assertTrue(exited)
            assertFalse(main.initComplete)
            Mockito.verify(app).error("Main", "initialization failed", failure)
        } finally {
            // Restores the shared application so later tests in the JVM see the real one.
            Gdx.app = real
        }
    }
}
