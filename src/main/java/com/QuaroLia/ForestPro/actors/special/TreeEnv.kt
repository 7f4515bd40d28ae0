/*
 * Tree decoration with a selectable skin that plays an active animation on click and can be
 * switched into a looping boss animation.
 */
package com.QuaroLia.ForestPro.actors.special

import com.QuaroLia.ForestPro.SpineAnimation
import com.QuaroLia.ForestPro.TreeSkin
import com.QuaroLia.ForestPro.actors.DynamicEnvironment
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import ktx.inject.Context

class TreeEnv (val skin: TreeSkin = TreeSkin.left_day, context: Context): DynamicEnvironment(SpineAnimation.tree_1.get(context), SpineAnimation.tree_1.skeleton()) {

    init {
        setSkin(skin())
        addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) { showActive() }
        })
    }

    /**
     * This is a getter, so every read picks left or right at random.
     */
    override val activeAnimation get() = listOf(toLeftAnimation, toRightAnimation).random()
    override val passiveAnimation: String get() = "passive"
    override val toLeftAnimation: String get() = "active_to_left"
    override  val toRightAnimation: String get() = "active_to_right"

    fun showBoss(active: Boolean) {
        // Touches are ignored while the boss animation loops; passing false restores the passive
        // setup and touch input.
        if (active) { setAnimation("boss", true); touchable = Touchable.disabled }
        else {setupPassive(); touchable = Touchable.enabled}
    }
}
