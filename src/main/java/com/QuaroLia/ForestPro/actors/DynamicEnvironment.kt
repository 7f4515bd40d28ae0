/*
 * Base for Spine actors that react to the pointer passing over them. On an enter event, if the
 * actor is not active, it plays a left or right sweep chosen by horizontal pointer movement. The
 * sweep's alpha is scaled by pointer speed, and the looping passive animation resumes when the
 * sweep ends. showActive plays the active animation once, and its flag blocks hover sweeps and
 * repeat calls until that animation finishes.
 */
package com.QuaroLia.ForestPro.actors

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.scenes.scene2d.Event
import com.badlogic.gdx.scenes.scene2d.EventListener
import com.badlogic.gdx.scenes.scene2d.InputEvent

import kotlin.math.abs
import kotlin.math.sqrt

import main.java.com.focuspoint.gdxutils.SpineActor

abstract class DynamicEnvironment(atlas: TextureAtlas, skeleton: String, scale: Float = 1f) : SpineActor(atlas, skeleton, scale) {

    var active = false

    /**
     * Pointer speed, in pixels per second, at which the sweep alpha reaches 1.
     */
    val MAX_SPEED = 25000f

    abstract val toRightAnimation: String
    abstract val toLeftAnimation: String
    abstract val activeAnimation: String
    abstract val passiveAnimation: String

    init {
        setupPassive()

        addListener(object : EventListener {

            override fun handle(event: Event): Boolean {

                if(!active && event is InputEvent && event.type == InputEvent.Type.enter) {

                    val currentSpeed = currentSpeed

                    // Zero or negative horizontal movement picks the left animation.
                    val animation = if(Gdx.input.getDeltaX() > 0) toRightAnimation else toLeftAnimation

                    setAnimation(animation) { setupPassive() }

                    // faster pointer movement makes the animation more visible
                    setAnimationAlpha(abs(currentSpeed) / MAX_SPEED)
                }

                // Returns true for every event, so each is marked handled.
                return true
            }
        })
    }

    fun showActive() {

        if(active) return

        active = true

        setAnimation(activeAnimation) {
            active = false
        }
    }

    /**
     * Pointer movement divided by frame time: a delta of (30, 40) over 0.016 s gives 50 / 0.016 =
     * 3125, which sets the alpha to 0.125.
     */
    val currentSpeed: Float
        get() = sqrt((Gdx.input.getDeltaX() * Gdx.input.getDeltaX() + Gdx.input.getDeltaY() * Gdx.input.getDeltaY()).toDouble()).toFloat() / Gdx.graphics.getDeltaTime()

    fun setupPassive() {

        // Restores full alpha, which a hover sweep may have lowered.
        setAnimationAlpha(1f)

        setAnimation(passiveAnimation, true)
    }
}
