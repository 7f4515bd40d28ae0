package com.QuaroLia.ForestPro.stages

import com.QuaroLia.ForestPro.presenters.Presenter
import com.QuaroLia.ForestPro.sound
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import ktx.inject.Context

fun Actor.onClick(context: Context, sound: sound, action: () -> Unit): ClickListener {
    val listener = object : ClickListener() {
        override fun clicked(event: InputEvent, x: Float, y: Float) {
            context.inject<Presenter>().playSound(sound())
            action()
        }
    }
    addListener(listener)
    return listener
}
