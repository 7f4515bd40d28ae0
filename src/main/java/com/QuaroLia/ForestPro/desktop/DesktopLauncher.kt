/*
 * Starts the game on the desktop in a 540 by 960 window titled Forest, using the first argument as
 * the language and "en" when there is none.
 */
package com.QuaroLia.ForestPro.desktop

import com.QuaroLia.ForestPro.Main
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration

object DesktopLauncher {
    @JvmStatic
    fun main(args: Array<String>) {
        val platform = DesktopPlatformProvider()
        val main = Main(platform, args.firstOrNull() ?: "en", hasConsole = true)
        // Main is registered as the platform's ads listener before the application starts running
        // it.
        platform.adsListener = main
        Lwjgl3Application(main, Lwjgl3ApplicationConfiguration().apply {
            setTitle("Forest")
            setWindowedMode(540, 960)
        })
    }
}
