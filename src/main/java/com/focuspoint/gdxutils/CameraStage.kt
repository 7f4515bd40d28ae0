/*
 * Drives an orthographic camera from a hidden cameraActor: update runs the stage's actions, then
 * copies that actor's position, alpha and rotation to the camera as position, zoom and rotation.
 * Most look methods clear running actions first, so the newest request replaces older ones.
 */
package main.java.com.focuspoint.gdxutils

import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction
import com.badlogic.gdx.utils.viewport.Viewport

import ktx.actors.plusAssign

import unnamed.centerX
import unnamed.centerY
import unnamed.translate

open class CameraStage(viewport: Viewport) : Stage(viewport) {
    var cameraRotation = 0f

    init {
        // update casts the camera to OrthographicCamera, so it must stay one.
        viewport.camera = OrthographicCamera()
    }

    lateinit var cameraActor: Actor

    init {
        cameraActor = Actor()
        cameraActor.color.a = 1f
        cameraActor.rotation = 0f
        this += cameraActor
    }

    fun lookBy(dx: Float = 0f, dy: Float = 0f) {
        cameraActor.clearActions()
        cameraActor.setPosition(cameraActor.x + dx, cameraActor.y + dy)
    }

    fun lookTo(x: Float = 0f, y: Float = 0f) {
        cameraActor.clearActions()
        cameraActor.setPosition(x, y)
    }

    fun look(action: Action, delay : Float = 0f) {
        cameraActor.clearActions()
        cameraActor.addAction(Actions.delay(delay, action))
    }

    fun lookCenter() {
        cameraActor.clearActions()
        cameraActor.setPosition(width / 2f, height / 2f)
    }

    fun look(actor: Actor, duration: Float = 0f, interpolation: Interpolation? = null) {
        look(Actions.moveTo(actor.centerX(), actor.centerY(), duration, interpolation))
    }

    fun moveTo(actor: Actor, duration: Float = 0f, interpolation: Interpolation? = null): MoveToAction {
        // Only builds the action; pass it to look to run it on cameraActor.
        return Actions.moveTo(actor.centerX(), actor.centerY(), duration, interpolation)
    }

    /**
     * Keeps running actions, so an unfinished move still pulls the camera on at the next act.
     */
    fun look(actor: Actor) {
        cameraActor.setPosition(actor.centerX(), actor.centerY())
    }

    // The camera zoom is driven by the alpha of cameraActor, so zooming is an alpha action
    fun zoomBy(amount: Float, duration: Float = 0f, interpolation: Interpolation? = null): AlphaAction {
        // The target uses the alpha at call time: at alpha 1, zoomBy(0.5f) targets 1.5.
        return Actions.alpha(cameraActor.color.a + amount, duration, interpolation)
    }

    fun zoomTo(amount: Float, duration: Float = 0f, interpolation: Interpolation? = null): AlphaAction {
        return Actions.alpha(amount, duration, interpolation)
    }

    open fun update(dt: Float = 0f) {
        // Actions advance before their results are copied to the camera.
        act(dt)
        this.translate(cameraActor)

        (camera as OrthographicCamera).zoom = cameraActor.color.a

        if (cameraRotation != cameraActor.rotation) {
            (camera as OrthographicCamera).rotate(cameraActor.rotation - cameraRotation)
            cameraRotation = cameraActor.rotation
        }
    }
}
