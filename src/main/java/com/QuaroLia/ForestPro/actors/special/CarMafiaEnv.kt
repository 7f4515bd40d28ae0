/*
 * Spine-animated car actor that only plays the car sound through the injected Presenter when
 * clicked; unlike the other car, it starts no animation.
 */
package com.QuaroLia.ForestPro.actors.special

import com.QuaroLia.ForestPro.SpineAnimation
import com.QuaroLia.ForestPro.presenters.Presenter
import com.QuaroLia.ForestPro.sound
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import ktx.inject.Context
import main.java.com.focuspoint.gdxutils.SpineActor

class CarMafiaEnv (context: Context): SpineActor(SpineAnimation.car_mafia.get(context), SpineAnimation.car_mafia.skeleton()) {
    init {
        addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                // The Presenter is looked up from the context on each click rather than kept in a
                // field.
                context.inject<Presenter>().playSound(sound.car())
            }
        })
    }
}
