package main.java.com.focuspoint.gdxutils

import com.badlogic.gdx.scenes.scene2d.Actor
import com.esotericsoftware.spine.Bone

/**
 * Handle the spine logic position
 *
 * Keeps the position of a spine actor and its root bone in sync. [initPosition] is called once
 * after the skeleton is created, [onUpdate] on every draw after the animation is applied.
 * When you don't need any special position handling, simply use the [StaticPositionProcessor].
 * If you want to follow the spine bone, create a new [SpinePositionProcessor] just like
 * [StaticPositionProcessor] and update the position of the actor based on rootBone's position.
 * And if you want the bone to follow the actor, set the rootBone position like this:
 *
 *      rootBone?.setPosition(actor.x, actor.y)
 */
interface SpinePositionProcessor {
    /**
     * Called once, right after the skeleton is built.
     */
    fun initPosition(actor: Actor, rootBone: Bone?)
    /**
     * Called each draw after the pose is applied and before world transforms.
     */
    fun onUpdate(actor: Actor, rootBone: Bone?)
}
