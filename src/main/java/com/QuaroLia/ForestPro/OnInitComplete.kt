/*
 * Completes start-up after successful initialization by binding the sprite batch, setting up fonts
 * and the swipe line, then setting main.initComplete. With main.hasConsole, a background thread
 * passes each line read from standard input to scenario.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.Testing.scenario
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch
import io.reactivex.functions.Consumer

internal class OnInitComplete constructor(private val main : Main) :Consumer<Unit>{

    override fun accept(t: Unit?) {
        main.context.bindSingleton(PolygonSpriteBatch() as Batch)

        Cfg.setupFonts()
        main.initSwipeLine()
        main.initComplete = true

        if (main.hasConsole){
            Thread(object : Runnable {
                override fun run() {
                    while (true) {
                        try {
                            // A null from readLine at end of input ends the loop, while a failing
                            // command only prints its message.
                            scenario(main.context, readLine() ?: break)
                        } catch (e: Exception) {
                            println(e.message)
                        }
                    }
                }
            }).apply { isDaemon = true }.start() // the console does not keep the program alive once the window is closed
        }
    }
}
