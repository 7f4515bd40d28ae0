package com.QuaroLia.ForestPro

import com.badlogic.gdx.Gdx
import io.reactivex.functions.Consumer

// a failed start is reported and ends the game instead of leaving it on the loading screen
internal object OnInitFailed : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // The throwable is passed to the log so its stack trace is kept before exit.
        Gdx.app.error("Main", "initialization failed", t)
        Gdx.app.exit()
    }
}
