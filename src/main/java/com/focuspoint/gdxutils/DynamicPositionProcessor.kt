/*
 * Moves the actor onto the root bone's coordinates on each update, using 0 when the bone is null;
 * initPosition does nothing.
 */
package main.java.com.focuspoint.gdxutils

import com.badlogic.gdx.scenes.scene2d.Actor
import com.esotericsoftware.spine.Bone

class DynamicPositionProcessor : SpinePositionProcessor {

	override fun onUpdate(actor: Actor, rootBone: Bone?) {
		actor.setPosition(rootBone?.x ?: 0f, rootBone?.y ?: 0f)
	}

	override fun initPosition(actor: Actor, rootBone: Bone?) {}
}
