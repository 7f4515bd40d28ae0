/*
 * Extends a scene2d Stage so raw touch down, up and drag events also reach a GestureDetector whose
 * listener is this stage. Each gesture callback does nothing: the Boolean ones return false,
 * meaning not handled, and pinchStop is empty. Subclasses override the gestures they need, and the
 * stage's own actors still get every event.
 */
package main.java.com.focuspoint.gdxutils

import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.input.GestureDetector
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.utils.viewport.Viewport

/**
 * Stage that also hands its touch events to a [GestureDetector] and receives the gestures.
 */
open class GestureStage(viewport: Viewport, batch: Batch) : Stage(viewport, batch), GestureDetector.GestureListener {

    /**
     * Created with this stage as its listener, so the gestures it detects call the methods below.
     */
    private val gestureDetector = GestureDetector(this)

    override fun touchDown(screenX: Int, screenY: Int, pointer: Int, button: Int): Boolean {
        // The detector sees each event before the actors do. The result comes only from the stage,
        // so what the detector returns never blocks actor handling.
        gestureDetector.touchDown(screenX, screenY, pointer, button)
        return super.touchDown(screenX, screenY, pointer, button)
    }

    override fun touchUp(screenX: Int, screenY: Int, pointer: Int, button: Int): Boolean {
        gestureDetector.touchUp(screenX, screenY, pointer, button)
        return super.touchUp(screenX, screenY, pointer, button)
    }

    override fun touchDragged(screenX: Int, screenY: Int, pointer: Int): Boolean {
        gestureDetector.touchDragged(screenX, screenY, pointer)
        return super.touchDragged(screenX, screenY, pointer)
    }

    /**
     * Returning false from a gesture leaves it unhandled; a subclass returns true from the
     * gestures it consumes.
     */
    override fun touchDown(x: Float, y: Float, pointer: Int, button: Int) = false

    override fun tap(x: Float, y: Float, count: Int, button: Int) = false

    override fun longPress(x: Float, y: Float) = false

    override fun fling(velocityX: Float, velocityY: Float, button: Int) = false

    override fun pan(x: Float, y: Float, deltaX: Float, deltaY: Float) = false

    override fun panStop(x: Float, y: Float, pointer: Int, button: Int) = false

    override fun zoom(initialDistance: Float, distance: Float) = false

    override fun pinch(initialPointer1: Vector2?, initialPointer2: Vector2?, pointer1: Vector2?, pointer2: Vector2?) = false

    override fun pinchStop() {
    }
}
