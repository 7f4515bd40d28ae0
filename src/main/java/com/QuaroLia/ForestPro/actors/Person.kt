/*
 * Drives a zone's Spine character through a small state machine of looping passive, one-shot
 * active, show and hide clips. The atlas and skeleton come from the zone's configured animation,
 * falling back to zone_1_0 when none is set. An active request made while already active is kept
 * in activeRequest and replayed once the active clip ends and passive resumes.
 */
package com.QuaroLia.ForestPro.actors

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.SpineAnimation
import com.QuaroLia.ForestPro.models.Zone
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import ktx.inject.Context
import main.java.com.focuspoint.gdxutils.SpineActor

class Person(context: Context, val zone: Zone, val scale: Float=1f) : SpineActor(getAtlas(context, zone), getSkeleton(zone), scale) {
    var state = personState.PASSIVE

    enum class personState {
        ACTIVE,
        PASSIVE,
        APPEARING,
        DISAPPEARING
    }

    companion object {
        fun getAtlas(context: Context, zone: Zone): TextureAtlas
                = Cfg.config.zoneById[zone.id]?.animation?.get(context) ?: SpineAnimation.zone_1_0.get(context)

        fun getSkeleton(zone: Zone)
                = Cfg.config.zoneById[zone.id]?.animation?.skeleton() ?: SpineAnimation.zone_1_0.skeleton()
    }

    init {
        initAnimations()
    }

    fun initAnimations() {
        showPassiveAnimation()
    }

    var activeRequest = false

    fun showActiveAnimation() {
        // A request during ACTIVE is remembered rather than dropped, while APPEARING and
        // DISAPPEARING ignore it.
        if (state == personState.ACTIVE) activeRequest = true
        if (state != personState.PASSIVE) return
        state = personState.ACTIVE
        activeRequest = false
        stop()
        setAnimation("active") { showPassiveAnimation() }
    }

    fun showPassiveAnimation() {
        // The show callback sets PASSIVE before calling this, so the guard only blocks outside
        // calls made mid-appearance.
        if (state == personState.APPEARING) return
        state = personState.PASSIVE
        if (activeRequest) {
            showActiveAnimation()
            return
        }
        // The state still becomes PASSIVE when the zone does not exist; only the clip is skipped.
        if (!zone.isExists) return
        stop()
        setAnimation("passive", loop = true)
    }

    fun showHideAnimation(callback: Runnable) {
        state = personState.DISAPPEARING
        if (!zone.isExists) return
        stop()
        setAnimation("hide") { callback.run() }
    }

    fun showAppearAnimation() {
        // A visible, settled person is not sent back through the show clip.
        if (isVisible && (state == personState.PASSIVE || state == personState.ACTIVE)) return
        state = personState.APPEARING
        stop()
        setAnimation("show") {
            state = personState.PASSIVE
            showPassiveAnimation()
        }
    }

    fun showIcon() {
        stop()
        setAnimation("icon", loop = true)
    }
}
