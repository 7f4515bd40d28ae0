package com.QuaroLia.ForestPro.actors

import com.badlogic.gdx.scenes.scene2d.ui.Image

internal class ZoneHandlerAnimateChestCollectClosure1x1(private val image: Image) : Runnable {
    override fun run() {
        image.remove()
    }
}
