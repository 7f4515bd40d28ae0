/*
 * Runs a caller-set drawing function with its own ShapeRenderer, ending the batch around the call
 * and sharing the stage batch's projection so shapes line up with other actors.
 */
package main.java.com.focuspoint.gdxutils

import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.badlogic.gdx.scenes.scene2d.Actor

class ShapeActor : Actor() {
    var drawFunction: ((ShapeRenderer) -> Unit)? = null
    val shapeRenderer = ShapeRenderer()

    override fun draw(batch: Batch?, parentAlpha: Float) {
        super.draw(batch, parentAlpha)

        batch?.end()
        shapeRenderer.setAutoShapeType(true)
        shapeRenderer.projectionMatrix = stage.batch.projectionMatrix
        drawFunction?.invoke(shapeRenderer)
        batch?.begin()
    }
}
