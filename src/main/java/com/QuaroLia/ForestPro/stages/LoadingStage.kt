/*
 * Shows a loading screen on a FillViewport of the world size: a fitted splash image and a gold
 * progress bar, each in its own full-screen table, stacked in that order. Callers set progress,
 * and the bar reads it each time it is drawn.
 */
package com.QuaroLia.ForestPro.stages

import com.QuaroLia.ForestPro.Cfg
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.utils.Scaling
import com.badlogic.gdx.utils.viewport.FillViewport
import ktx.actors.plusAssign
import ktx.scene2d.KTableWidget
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import main.java.com.focuspoint.gdxutils.ShapeActor

class LoadingStage: Stage(FillViewport(Cfg.WORLD_WIDTH, Cfg.WORLD_HEIGHT)) {
    var progres =
        ShapeActor().apply {
            // Progress bar as a gold rectangle filling the stage width proportionally
            drawFunction = {
                it.color = Color.GOLD
                it.setAutoShapeType(true)

                it.begin()
                it.set(ShapeRenderer.ShapeType.Filled)
                it.rect(0f, 0f, this@LoadingStage.width * progress, 20f)
                it.end()
            }
        }
    var progress: Float = 0f
    val splash = Texture("splash.png")
    init {
        this += KTableWidget(Skin()).apply {
            setFillParent(true)
            add(Image(splash).also { it.setScaling(Scaling.fit) })
        }

        this += KTableWidget(Skin()).apply {
            setFillParent(true)
            add(progres).expand()
        }
    }

    /**
     * The splash texture is created by this stage, so it is released here after the stage's own
     * cleanup.
     */
    override fun dispose() {
        super.dispose()
        splash.dispose()
    }
}
