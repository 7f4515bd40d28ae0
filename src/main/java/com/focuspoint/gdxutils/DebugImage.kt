/*
 * Image that times each draw of the parent Image in nanoseconds and prints that number to standard
 * output.
 */
package main.java.com.focuspoint.gdxutils

import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.utils.Drawable

class DebugImage(drawable: Drawable) : Image(drawable) {
    override fun draw(batch: Batch?, parentAlpha: Float) {
        val t = System.nanoTime()
        super.draw(batch, parentAlpha)
        val duration = System.nanoTime() - t
        println(duration)
    }
}
