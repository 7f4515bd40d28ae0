/*
 * Instructor character driven by Spine animations, with hidden tracking whether it is shown.
 * appearance ignores a request for the state it is already in. Otherwise it plays "appear", which
 * then loops "passive", or it plays "hide". It then flips hidden and calls the callback without
 * waiting for the animation.
 */
package com.QuaroLia.ForestPro.actors

import com.QuaroLia.ForestPro.SpineAnimation
import ktx.inject.Context
import main.java.com.focuspoint.gdxutils.SpineActor

class Instructor(context: Context, scale: Float = 1f) : SpineActor(SpineAnimation.manager2.get(context), SpineAnimation.manager2.skeleton(), scale), Appearanceable {

    var hidden = true

    fun showPassive() {
        setAnimation("passive", true)
    }

    fun showHide() {
        setAnimation("hide")
    }

    fun showAppear() {
        setAnimation("appear", false, listener = {
            showPassive()
        })
    }

    fun showPulse() {
        setAnimation("pulse", true)
    }

    fun showIcon() {
        setAnimation("icon", true)
    }

    override fun appearance(visible: Boolean, callback: (() -> Unit)?) {
        if (hidden != visible) {
            return
        }
        if (visible) {
            showAppear()
        } else {
            showHide()
        }
        hidden = !visible
        callback?.invoke()
    }
}
