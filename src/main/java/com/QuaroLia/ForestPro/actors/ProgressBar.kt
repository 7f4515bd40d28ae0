/*
 * Draws a horizontal bar with its own ShapeRenderer: a black background rectangle under a
 * progressColor fill whose width is progress times the bar width. Each draw pass suspends the
 * stage batch, renders filled shapes with the stage camera's matrix, then resumes the batch.
 */
package com.QuaroLia.ForestPro.actors

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor

class ProgressBar(val progressColor: Color) : Actor() {
    var progress = 0f
    var timer : Long = 0
    val tempVec = Vector2()
    var sr = ShapeRenderer()

    init {
        sr.setAutoShapeType(true)
        sr.color = progressColor
    }

    override fun draw(batch: Batch?, parentAlpha: Float) {
        super.draw(batch, parentAlpha)
        with(sr) {
            projectionMatrix = stage.camera.combined
            // Only the direct parent's position is added, so deeper nesting is not accounted for.
            tempVec.set(parent.x + x, parent.y + y)
            val x0 = tempVec.x
            val y0 = tempVec.y
            tempVec.set(parent.x + x + width, parent.y + y + height)
            val x1 = tempVec.x
            val y1 = tempVec.y

            // A Batch and a ShapeRenderer cannot both be drawing at once, so the batch is ended
            // first and restarted afterwards.
            batch?.end()
            begin()
            set(ShapeRenderer.ShapeType.Filled)
            drawPercent(x0, y0, x1, y1)
            end()
            batch?.begin()
        }
    }

    fun drawUnlimit(screenX: Float, screenY: Float, screenWidth: Float, screenHeight: Float) {
        sr.color = Color.BLACK
        // The last two arguments are the right and top edges, so w and h are sizes.
        val w = screenWidth - screenX
        val h = screenHeight - screenY
        sr.rect(screenX, screenY, w, h)
        sr.color = progressColor
        val cellSize = w/5
        // i takes -2, 0, 2, 4, giving stripes of w/5 at offsets -2w/5, 0, 2w/5 and 4w/5.
        for (i in -2..5 step 2) {
            val x = i*cellSize
            sr.rect(screenX + x, screenY, cellSize, h)
        }
    }

    fun drawPercent(screenX: Float, screenY: Float, screenWidth: Float, screenHeight: Float) {
        sr.color = Color.BLACK
        val w = screenWidth - screenX
        val h = screenHeight - screenY
        sr.rect(screenX, screenY, w, h)
        sr.color = progressColor
        // With w = 200 and progress 0.5 the fill is 100 wide; progress is not clamped here.
        sr.rect(screenX, screenY, progress*w, h)
    }
}
