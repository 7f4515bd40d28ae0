/*
 * Runs console commands through scenario while standard output is redirected into a buffer, and
 * counts the lines reading OK to tell when each command has finished. One test then walks through
 * the commands for score, gems, chests, timelapse, network, UI debug, language, screenshot and
 * reset, checking that each one changed state, the platform, the UI or the file system. The
 * console extension ties these together: it remembers the OK count, runs the command, renders
 * until the count grows, and fails otherwise.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.Testing.scenario
import com.QuaroLia.ForestPro.platform.GermanLang
import com.QuaroLia.ForestPro.platform.LNG
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

class ConsoleTest {

    private val out = ByteArrayOutputStream()
    /**
     * Recounted on each read from everything captured so far, so older OK lines stay in the count.
     */
    private val oks get() = out.toString().lines().count { it == "OK" }

    /** Types [command] into the console and renders until it prints OK. */
    private fun TestGame.console(command: String) {
        // Only a count above the earlier one proves that this command printed OK.
        val before = oks
        scenario(main.context, command)
        render { oks > before }
        assertTrue("$command printed OK", oks > before)
    }

    private fun shots() = File(".").listFiles()!!.filter { it.name.contains("screenshot") && it.name.endsWith(".png") }

    @Test
    fun consoleCommandsRunAndChangeTheGame() {
        val game = TestGame()
        val console = System.out
        // Autoflush is on so that prints reach the buffer at once, and the finally block puts the
        // real stream back for any later tests.
        System.setOut(PrintStream(out, true))
        try {
            val zone = game.state.zones.first { it.position == 0 }
            game.interactor.buy(zone)
            game.console("score 5000")
            assertEquals(5000.0, game.state.score, 0.0)
            game.console("gems 42")
            assertEquals(42.0, game.state.gems, 0.0)
            game.console("chests 3")
            assertEquals(3, game.state.chests)
            // After a collect, timelapse has to let the zone earn again for its score to be above
            // zero.
            game.interactor.onZoneCollect(zone)
            game.console("timelapse 1")
            assertTrue(zone.score > 0)
            game.console("internet")
            assertFalse(game.platform.connected)
            game.console("debug ui")
            assertTrue(game.main.ui!!.isDebugAll)
            game.console("lang de")
            assertTrue(LNG is GermanLang)
            game.console("unit")
            // Listed before shot, so that the new file is the single extra one, which is then
            // deleted to leave the directory as it was.
            val shots = shots()
            game.console("shot")
            assertEquals(shots.size + 1, shots().size)
            (shots() - shots.toSet()).forEach { it.delete() }
            game.console("reset")
            assertEquals(0.0, game.state.score, 0.0)
            assertFalse(zone.isExists)
            // An unknown command throws IllegalStateException with this message instead of
            // printing OK.
            assertEquals("unknown command", assertThrows(IllegalStateException::class.java) { scenario(game.main.context, "fly") }.message)
        } finally {
            System.setOut(console)
        }
    }
}
