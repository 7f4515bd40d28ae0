package main.java.com.focuspoint.gdxutils

import com.badlogic.gdx.scenes.scene2d.Actor
import com.esotericsoftware.spine.Bone

/**
 * Places the actor at the root bone position initially; on update, sets the root bone position to the actor's.
 */

class StaticPositionProcessor : SpinePositionProcessor {
    override fun initPosition(actor: Actor, rootBone: Bone?) {
        rootBone?.let {
            // Actor starts at the root bone's local position.
            actor.setPosition(it.x, it.y)
        }
    }

    override fun onUpdate(actor: Actor, rootBone: Bone?) {
        // From then on the actor drives the bone, every frame.
        rootBone?.setPosition(actor.x, actor.y)
    }
}
