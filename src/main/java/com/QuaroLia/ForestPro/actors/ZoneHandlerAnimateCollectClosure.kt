package com.QuaroLia.ForestPro.actors

import com.badlogic.gdx.scenes.scene2d.ui.Image

internal class ZoneHandlerAnimateCollectClosure(private val coin: Image) : Runnable {
    override fun run() {
        coin.remove()
    }
}
