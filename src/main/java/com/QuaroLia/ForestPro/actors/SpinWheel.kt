/*
 * Builds a prize wheel: a rotating group holds the wheel image, two rings of pulsing lights and
 * six prize icons placed by angle, while a fixed arrow sits on top. The presenter picks each
 * result from the total angle spun so far. spin() then turns the group, plays a sound chosen by
 * prize type, waits, and reports the outcome. The callback receives false when a spin starts and
 * true after the presenter has been told the result.
 */
package com.QuaroLia.ForestPro.actors

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.PrizeInfo.PrizeType.ADS_BANNER
import com.QuaroLia.ForestPro.PrizeInfo.PrizeType.GEMS_JACKPOT
import com.QuaroLia.ForestPro.SpineAnimation
import com.QuaroLia.ForestPro.UI
import com.QuaroLia.ForestPro.models.SpinPrize
import com.QuaroLia.ForestPro.presenters.Presenter
import com.QuaroLia.ForestPro.sound
import com.QuaroLia.ForestPro.styles
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Skin

import ktx.actors.plusAssign
import ktx.inject.Context
import ktx.scene2d.KTableWidget
import ktx.scene2d.Scene2DSkin

import unnamed.centerX
import unnamed.centerY
import unnamed.setCenterPosition
import unnamed.then

class SpinWheel(val context: Context, val callback: SpinWheel.(done: Boolean) -> Unit) : Group() {

    val am: AssetManager = context.inject()
    val presenter: Presenter = context.inject()
    val spinInfo: List<SpinPrize> = Cfg.prizeInfo.spins

    val spinGroup = Group()
    var infoGroup = Group()
    val lightGroup = Group()
    val lightGroupBack = Group()
    val wheel = Image(context.inject<Skin>().getDrawable(UI.fortune_jackpot())).apply { spinGroup += this@apply }
    /**
     * Running total of every spin's degrees. It is passed to presenter.spinWheel before being
     * advanced.
     */
    var lastDegree = 0f

    init {
        // The wheel-sized bounds make centerX/centerY the wheel's middle, which is the pivot for
        // every rotation of spinGroup.
        spinGroup.setSize(wheel.width, wheel.height)
        spinGroup.setOrigin(spinGroup.centerX(), spinGroup.centerY())

        this.setSize(wheel.width, wheel.height)
        this.setOrigin(this.centerX(), this.centerY())

        // Lights are added to spinGroup before the prize group, so the icons draw above the lights
        // and both turn with the wheel.
        setupLight()
        setupPrize()
        this += spinGroup

        // The arrow belongs to this, not spinGroup, so it stays still while the wheel turns.
        Image(context.inject<Skin>().getDrawable(UI.wheel_arrow())).apply {
            setCenterPosition(wheel.centerX(), wheel.height - 60f)
        }.run { this@SpinWheel += this }
    }

    fun setupPrize() {
        infoGroup.clear()
        // Six sectors of 60 degrees each, so spinInfo needs at least six entries or indexing
        // throws.
        for (i in 0..5) {
            val prize = spinInfo[i]
            showPrize(prize.icon, presenter.getSpinDescription(prize), i * 60f, prize.type == GEMS_JACKPOT)
        }
        spinGroup += infoGroup
    }

    fun showPrize(texture: String, text: String, degree: Float, jackpotMargin: Boolean = false) {
        // prize icon with its description; longer descriptions go on a row below the icon
        val image = KTableWidget(Scene2DSkin.defaultSkin).apply {
            add(Image(skin.getDrawable(texture)).apply {
                setOrigin(centerX(), centerY())
                // The delay grows with the angle, so the icons pulse in turn around the wheel. The
                // icon at 300 degrees waits 0.2 s.
                this += Actions.delay(degree / 1500) then
                        Actions.scaleTo(1.2f, 1.2f, 0.2f, Interpolation.pow2In) then
                        Actions.scaleTo(1.0f, 1.0f, 0.2f, Interpolation.pow2Out)
            })
            if (text.length > 2) row()
        }
        val label = Label(text, Scene2DSkin.defaultSkin, styles.light())
        image.storeActor(label)

        // A label on its own row pushes the table down by half the label's height, which keeps the
        // icon near the 0.8 radius line.
        val occupiedSpace = if (text.length > 2) label.height / 2 else 0f
        val prizeY = wheel.height * 0.8f - occupiedSpace

        image.also {
            it.isTransform = true
            it.pack()
            it.setPosition(
                    wheel.centerX() - it.width / 2,
                    prizeY - it.height / 2
            )
            it.setOrigin(it.width / 2f, it.height / 2f)
            // move the pivot to the wheel's center so the rotation places the prize on its sector
            it.originY -= wheel.height / 2f
            // With the line above, the pivot lands on the wheel's vertical center. For a 600-high
            // wheel and prizeY 480, originY becomes height/2 - 180, and 480 - 180 = 300.
            it.originY += wheel.height - prizeY
            it.rotation = degree + 30f  // middle of the prize's sector
            if (jackpotMargin) {
                // The origin is relative to the widget, so this nudge moves the jackpot entry's
                // pivot by the same offset.
                it.moveBy(-10f, -17f)
                it.setScale(0.9f)
            }
            infoGroup += it
        }
    }

    fun spin() {
        presenter.playSound(sound.fortune_spin())
        // The result is chosen from the angle before this spin is added.
        val spinPrize = presenter.spinWheel(lastDegree)
        lastDegree += spinPrize.degree

        callback(this, false)

        // A negative rotateBy turns clockwise in scene2d, and pow5Out slows the wheel sharply
        // toward the end of SPIN_TIME.
        spinGroup += Actions.rotateBy(-spinPrize.degree, Cfg.SPIN_TIME.toFloat(), Interpolation.pow5Out) then
                Actions.run {
                    when (spinPrize.prize.type) {

                        GEMS_JACKPOT -> animateJackpot()

                        ADS_BANNER -> presenter.playSound(sound.horror())

                        else -> presenter.playSound(sound.jackpot())
                    }
                } then
                Actions.delay( // pause before reporting the result, depending on the prize
                        when (spinPrize.prize.type) {
                            GEMS_JACKPOT -> 1f

                            ADS_BANNER -> 2f

                            else -> 0.3f
                        }
                ) then
                Actions.run {
                    // The presenter is told the result before the callback reports completion.
                    presenter.onSpinWheelStop(spinPrize)
                    callback(this, true)
                }
    }

    fun setupLight() {
        val connectAlpha = 0.55F
        // Twenty outer lights at 18-degree steps on a radius of height/2.2. Using sin for x and
        // cos for y starts them at the top and runs them clockwise.
        for (i in 0..345 step 18) {
            SpineAnimation.flash.create(context, connectAlpha, connectAlpha).let { light ->
                light.setAnimation("pulse_purple", true)
                light.apply {
                    x = spinGroup.centerX() + spinGroup.height * MathUtils.sinDeg(i.toFloat()) / 2.2f
                    y = spinGroup.centerY() + spinGroup.height * MathUtils.cosDeg(i.toFloat()) / 2.2f
                    setSkeletonColor(Color.ORANGE)
                }
                lightGroup += light
            }
        }
        // Six inner lights, from 0 to 300 degrees, on a radius of height/8.
        for (i in 0..345 step 60) {
            val connectAlpha2 = 0.4f
            SpineAnimation.flash.create(context, connectAlpha2, connectAlpha2).let { light ->
                light.setAnimation("pulse_purple", true)
                light.apply {
                    x = spinGroup.centerX() + spinGroup.height * MathUtils.sinDeg(i.toFloat()) / 8f
                    y = spinGroup.centerY() + spinGroup.height * MathUtils.cosDeg(i.toFloat()) / 8f
                    setSkeletonColor(Color.ORANGE)
                }
                lightGroup += light
            }
        }
        // lightGroup stays at (0,0) inside spinGroup, so this origin is the wheel's center. The
        // lights make one turn every 10 s on top of the wheel's own rotation.
        lightGroup.setOrigin(spinGroup.centerX(), spinGroup.centerY())
        lightGroup += Actions.forever(
                Actions.rotateBy(360f, 10f)
        )
        spinGroup += lightGroup
    }

    /**
     * Each pulse lasts 0.5 s and repeats four times. Lights swell while the wheel shrinks, and the
     * lights get an extra eased 270-degree turn.
     */
    fun animateJackpot() {
        lightGroup += Actions.repeat(
                4,
                Actions.scaleTo(1.2f, 1.2f, 0.2f, Interpolation.swingOut) then
                        Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.pow2In)
        )
        lightGroup += Actions.rotateBy(270.0f, 1.5f, Interpolation.pow2)
        spinGroup += Actions.repeat(
                4,
                Actions.scaleTo(0.9f, 0.9f, 0.2f, Interpolation.swingOut) then
                        Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.pow2In)
        )
        this += Actions.repeat(
                5, Actions.run {
            presenter.playSound(sound.jackpot())
        } then Actions.delay(0.3f))
    }
}
