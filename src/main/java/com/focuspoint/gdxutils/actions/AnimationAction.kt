/*
 * Plays an Animation on an Image by sampling a key frame on each act and putting it into one
 * reusable drawable. The action ends at once for an invisible actor or a non-Image actor;
 * otherwise it ends when the animation reports finished.
 */
package main.java.com.focuspoint.gdxutils.actions

import com.badlogic.gdx.graphics.g2d.Animation
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable

class AnimationAction(val animation: Animation<TextureRegion>): Action() {

	var isImage: Boolean = false
	var time = 0f
	var drawable = TextureRegionDrawable()

	override fun setActor(actor: Actor?) {
		super.setActor(actor)
		isImage = actor is Image
	}

	override fun act(delta: Float): Boolean {
		// An invisible actor ends the action without advancing time.
		if (!actor.isVisible) {
			return true
		}

		// The frame is sampled before time advances, so the first act shows the frame at time 0.
		val currentFrame = animation.getKeyFrame(time)
		time += delta
		drawable.region = currentFrame
		if (isImage) {
			(actor as Image).drawable = drawable
			return animation.isAnimationFinished(time)
		}

		return true
	}

	override fun restart() {
		time = 0f
		super.restart()
	}
}
