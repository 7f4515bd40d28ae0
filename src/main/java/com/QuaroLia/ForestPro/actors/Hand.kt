/*
 * Tutorial hand pointer driven by Spine animations. It attaches itself at a target actor and loops
 * a "click" or "swipe" animation there. It is never touchable, so taps reach whatever it points
 * at. appearance toggles visibility, stops the animation when hiding and calls the callback at
 * once.
 */
package com.QuaroLia.ForestPro.actors

import com.QuaroLia.ForestPro.SpineAnimation
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import ktx.actors.plusAssign
import ktx.inject.Context
import main.java.com.focuspoint.gdxutils.SpineActor
import unnamed.centerX
import unnamed.centerY
import unnamed.setCenterPosition

class Hand(context: Context, scale: Float = 1f) : SpineActor(SpineAnimation.hand.get(context), SpineAnimation.hand.skeleton(), scale), Appearanceable {

    init {
        setTouchable(Touchable.disabled)
    }

    fun showClick() {
        isVisible = true
        setAnimation("click", true)
    }

    var tempVec = Vector2()

    fun showClick(actor: Actor) {
        isVisible = true
        // A Group target takes the hand as its own child, placed at the group's local center and
        // ordered after its children. Any other actor shares its parent with the hand, which is
        // centered on it one z-index above.
        if (actor is Group) {
            actor.plusAssign(this)
            setPosition(actor.width/2f, actor.height/2f)
            // draw above every child of the group
            val max = actor.children.maxBy { it.zIndex }
            zIndex = (max?.zIndex ?: 0) + 1
        } else {
            actor.parent?.let {
                it.addActor(this)
            }
            setPosition(actor.centerX(), actor.centerY())
            zIndex = actor.zIndex + 1
        }
        showClick()
    }

    fun showSwipe() {
        isVisible = true
        setAnimation("swipe", true)
    }

    fun showSwipe(actor: Actor) {
        // Added to the target's stage, centered on the target and lowered by half the hand's
        // height.
        actor.stage.plusAssign(this)
        setCenterPosition(actor.centerX(), actor.centerY() - height/2)
        showSwipe()
    }

    override fun appearance(visible: Boolean, callback: (() -> Unit)?) {
        isVisible = visible
        if (!visible) {
            stop()
        }
        callback?.invoke()
    }

}
