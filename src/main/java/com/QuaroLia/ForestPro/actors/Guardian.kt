/*
 * Shows a ground's guard state as a Spine animation with a countdown label under it, and sends
 * short taps to the Presenter along with that ground. A once-per-second subscription, plus an
 * immediate first tick from startWith, polls ground.guardTime through setupGuardTime. That call
 * changes between the looping "active" and "passive" animations only when the state changes, and
 * it refreshes the label. The subscription lives in subs: it is cleared when the group leaves a
 * stage and recreated when it joins one while subs is empty.
 */
package com.QuaroLia.ForestPro.actors

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.SpineAnimation
import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.QuaroLia.ForestPro.models.Ground
import com.QuaroLia.ForestPro.presenters.Presenter
import com.QuaroLia.ForestPro.styles
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import ktx.actors.plusAssign
import ktx.inject.Context
import main.java.com.focuspoint.gdxutils.SpineActor

class Guardian(val context: Context, val ground: Ground): Group(), Appearanceable {
    /**
     * Last guardTime read by setupGuardTime; setVisible uses it to decide whether the label may
     * show.
     */
    var lastTime = 0L
    /**
     * Visibility as passed to setVisible. The Group's own visible flag is not changed there, so
     * appearance and the label check this value instead.
     */
    var localVisibile = false
    val subs = CompositeDisposable()

    /**
     * guardTime is printed as a duration. In UTC, 3,725,000 ms prints as 01:02:05. HH is hour of
     * day, so 90,000,000 ms (25 h) prints as 01:00:00.
     */
    val dateFormat = SimpleDateFormat("HH:mm:ss").apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Reused on every tick; setupGuardTime only overwrites its time.
     */
    val date = Date()

    val actor = SpineActor(SpineAnimation.wheel.get(context), SpineAnimation.wheel.skeleton())

    enum class guardianState {
        PASSIVE,
        ACTIVE
    }

    var state = guardianState.PASSIVE
    var text = Label("00:00:00 ", context.inject<Skin>(), styles.light()).also {
        it.setFontScale(1f)
        // Placed directly below the Spine actor's position.
        it.setPosition(actor.x, actor.y - it.height)
    }

    init {

        val delay = Cfg.CLICK_DELAY_MS

        actor.addListener(object: ClickListener() {
            var lastDown = 0L
            // Remembers when the press began so clicked can measure how long it lasted.
            override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
                lastDown = System.currentTimeMillis()
                return super.touchDown(event, x, y, pointer, button)
            }

            // Called on release; a press lasting up to and including Cfg.CLICK_DELAY_MS counts.
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                // a long press is not treated as a click
                if (System.currentTimeMillis() - lastDown <= delay) {
                    context.inject<Presenter>().onGuardianClicked(ground)
                }
            }
        })

        showPassive()

        this += actor
        this += text

        setupGuardTime()
        initSubscriptions()
    }

    private fun initSubscriptions() {
        // startWith(0L) makes the first update run as soon as the subscription starts instead of
        // one second later.
        subs.add(Observable.interval(1, TimeUnit.SECONDS).observeOnScene().startWith(0L).subscribe {
            setupGuardTime()
        })
    }

    fun setupGuardTime() {
        // A zero or negative guardTime counts as unguarded. The animation changes only on a
        // transition, so a looping animation is not restarted on every tick.
        val guardTime = ground.guardTime
        if (guardTime > 0) {
            if (state == guardianState.PASSIVE)
            {
                showActive()
                state = guardianState.ACTIVE
            }
        } else {
            if (state == guardianState.ACTIVE) {
                showPassive()
                state = guardianState.PASSIVE
            }
        }

        // The label shows only while the ground is guarded and the guardian is locally visible.
        text.isVisible = guardTime > 0 && localVisibile
        if (guardTime > 0) {
            date.time = guardTime
            text.setText(dateFormat.format(date))
        }
        lastTime = guardTime
    }

    /**
     * Does nothing while locally hidden. Hiding ends by setting isVisible to false, which goes
     * through the setVisible override below. Showing re-reads guardTime and then resumes the
     * animation that matches state.
     */
    override fun appearance(visible: Boolean, callback: (() -> Unit)?) {
        if (!localVisibile) {
            return
        }
        if (!visible) {
            actor.setAnimation("hide", listener = {
                isVisible = false
            })
        } else {
            actor.setAnimation("show", listener = {
                setupGuardTime()
                if (state == guardianState.ACTIVE)
                    showActive()
                else
                    showPassive()
            })
        }
    }

    /**
     * Refreshes state and lastTime first, then stores the flag, disables touch when hidden and
     * loops "invisible". The label follows the new flag and lastTime.
     */
    override fun setVisible(vis: Boolean) {
        setupGuardTime()
        localVisibile = vis
        touchable = if (vis) Touchable.enabled else Touchable.disabled
        if (!vis) {
            actor.setAnimation("invisible", loop = true)
        }
        text.isVisible = vis && lastTime > 0
    }

    fun showActive() {
        actor.setAnimation("active", loop = true)
    }

    fun showPassive() {
        actor.setAnimation("passive", loop = true)
    }

    fun showHide() {
        actor.setAnimation("hide")
    }

    fun showAppear() {
        actor.setAnimation("show", false, listener = {
            showPassive()
        })
    }

    fun showPulse() {
        actor.setAnimation("pulse", true)
    }

    /**
     * subs.clear disposes the timer when the guardian leaves its stage. The size check avoids
     * starting a second timer if a stage is set again while one is still running.
     */
    override fun setStage(stage: Stage?) {
        super.setStage(stage)
        if (stage == null) {
            subs.clear()
        } else if (subs.size() == 0) {
            initSubscriptions()
        }
    }
}
