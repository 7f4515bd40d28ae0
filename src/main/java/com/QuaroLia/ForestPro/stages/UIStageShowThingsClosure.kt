package com.QuaroLia.ForestPro.stages

import com.badlogic.gdx.scenes.scene2d.ui.Image

internal class UIStageShowThingsClosure(
    private val image: Image
): Runnable {
    override fun run() {
        image.remove()
    }
}
