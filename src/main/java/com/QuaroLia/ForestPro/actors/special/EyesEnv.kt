/*
 * Eyes decoration built on DynamicEnvironment that loops its passive animation from construction
 * and removes itself from its parent on the first click.
 */
package com.QuaroLia.ForestPro.actors.special

import com.QuaroLia.ForestPro.SpineAnimation
import com.QuaroLia.ForestPro.actors.DynamicEnvironment
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import ktx.inject.Context

class EyesEnv (val context: Context): DynamicEnvironment(SpineAnimation.eyes.get(context), SpineAnimation.eyes.skeleton()) {

    override val activeAnimation: String get() = "active"
    override val passiveAnimation: String get() = "passive"
    /**
     * Both turn directions reuse the single active animation, so the eyes have no separate left or
     * right states.
     */
    override val toLeftAnimation: String get() = activeAnimation
    override  val toRightAnimation: String get() = activeAnimation

    init {
        setAnimation(passiveAnimation, true)
        addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) { remove() }
        })
    }
}
