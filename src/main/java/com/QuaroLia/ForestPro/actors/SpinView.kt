/*
 * Builds a wheel-of-fortune dialog as a scene2d group and keeps its controls in step with three
 * presenter streams: the free spin count, the time until the next free spin, and the gem balance.
 * Free spin updates, gem updates and wheel callbacks all go through updateSpins, which decides
 * whether the spin and abort buttons accept input. A 100 ms interval drops all subscriptions once
 * the table is no longer on a stage.
 */
package com.QuaroLia.ForestPro.actors

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.IconProvider
import com.QuaroLia.ForestPro.actors.ui.AbortButton
import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.platform.LNG
import com.QuaroLia.ForestPro.presenters.Presenter
import com.QuaroLia.ForestPro.stages.UIStage
import com.QuaroLia.ForestPro.styles
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Button
import com.badlogic.gdx.scenes.scene2d.ui.Cell
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import ktx.actors.plusAssign
import ktx.inject.Context
import ktx.scene2d.label
import ktx.scene2d.scene2d
import ktx.scene2d.table
import ktx.scene2d.textButton
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class SpinView(context: Context):Group(), UnAbortable {
    val presenter = context.getProvider(Presenter::class.java)()
    override fun allowAbort(): Boolean = !spinning

    var freeSpins: Int = 0
    var gems: Double = 0.0
    var spinning = false
    val subs = CompositeDisposable()
    var gemIcon: Image = IconProvider(context.getProvider(Skin::class.java)()).getPriceSmallIcon(Price.GEMS)
    /**
     * The callback sets spinning to the negation of prize, so a false call marks the wheel as
     * turning and a true call marks it stopped and then runs setupPrize.
     */
    val wheel: SpinWheel = SpinWheel(context, callback = { prize ->
        this@SpinView.spinning = !prize
        this@SpinView.updateSpins(this@SpinView.freeSpins, this@SpinView.gems, !prize)
        if (prize) setupPrize()
    })
    /**
     * Formats the remaining time as a UTC clock, so 90,000 ms reads 00:01:30 whatever the device
     * zone is; a day or more wraps around.
     */
    val dateFormat = SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
    val date = Date()
    lateinit var timeLabel: Label

    lateinit var freeSpinsLabel:Label
    var cellWidth = 0f
    lateinit var gemIconCell: Cell<*>
    lateinit var spinButton: TextButton

    lateinit var abortButton:Button

    val view = scene2d.table {
        val buttonSize = Cfg.config.sizes.buttonSize
        touchable = Touchable.enabled
        // The full-screen table is touchable and has a no-op click handler, so touches on its
        // empty areas are taken by the dialog.
        addListener(object:ClickListener(){
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                //stop Click
            }
        })
        setFillParent(true)
        label(LNG.WHEEL, styles.light()) {
            it.expand().row()
            setFontScale(2f)
        }
        add(wheel).row()
        timeLabel = label(" ", styles.light()){}
        row()
        freeSpinsLabel = label(" ", styles.light()){}
        row()
        spinButton = textButton(LNG.SPIN_NOW){
            addListener(object:ClickListener(){
                override fun clicked(event: InputEvent, x: Float, y: Float) {
                    wheel.spin()
                }
            })
            name = UIStage.DIALOG_BUTTON_DEBUG
            // Records the icon's own width before it is added, so updateSpins can restore the icon
            // cell after collapsing it.
            cellWidth = gemIcon.width
            gemIconCell = add(gemIcon)
            it.expand()
        }
        row()
        abortButton = AbortButton(context).apply {
            addListener(object:ClickListener(){
                override fun clicked(event: InputEvent, x: Float, y: Float) {
                    this@SpinView.presenter.onAbortClicked()
                }
            })
            setSize(buttonSize, buttonSize)
            setPosition(10f,10f)
        }
        // The abort button is a plain child at 10,10 rather than a table cell, so it sits in the
        // lower-left corner outside the row layout.
        this += abortButton
    }

    init {
        this += view
        // Each stream stores its value in a field before calling updateSpins, which needs both the
        // spin count and the gems to judge whether a spin is affordable.
        subs.add(presenter.getFreeSpinsRX().observeOnScene().subscribe {
            freeSpins = it
            updateSpins(freeSpins, gems, spinning)
        })
        subs.add(presenter.getSpinTimeRX().observeOnScene().subscribe {
            date.time = it
            // A zero or negative time blanks the label instead of showing 00:00:00.
            timeLabel.setText(if (it <= 0) " " else LNG.NEW_FREE_SPIN_IN+dateFormat.format(date))
        })
        subs.add(presenter.getGemsRX().observeOnScene().subscribe {
            gems = it
            updateSpins(freeSpins, gems, spinning)
        })
        subs.add(Observable.interval(100, TimeUnit.MILLISECONDS).observeOnScene().subscribe {
            // clear disposes every subscription, including this interval, so polling stops after
            // the view leaves its stage, and nothing here resubscribes.
            if (view.stage == null) subs.clear()
        })
    }

    fun updateSpins(spins:Int, gems:Double, spinning:Boolean) {
        // A spin is allowed with any free spin or with enough gems, but never mid-spin; for
        // example, 0 spins and gems equal to SPIN_GEM_COST still enable the button.
        val canSpin = (spins > 0 || gems >= Cfg.SPIN_GEM_COST) && !spinning
        abortButton.isDisabled = spinning
        abortButton.touchable = if (spinning) Touchable.disabled else Touchable.enabled
        spinButton.isDisabled = !canSpin
        spinButton.touchable = if (canSpin) Touchable.enabled else Touchable.disabled
        freeSpinsLabel.setText(LNG.FREE_SPINS+freeSpins+"/${Cfg.MAX_SPINS}")
        // The text and icon layout only change while idle, so the button does not change its label
        // mid-spin.
        if (!spinning) {
            gemIcon.isVisible = freeSpins == 0
            spinButton.setText(if (freeSpins > 0) LNG.SPIN_NOW else LNG.SPIN_FOR + " "+Cfg.SPIN_GEM_COST)
            gemIconCell.height(cellWidth)
            // With free spins, the gem icon is hidden and its cell narrowed to 1 unit so the text
            // fills the button; with none, the cell returns to the icon's width.
            gemIconCell.width(if (freeSpins > 0) 1f else cellWidth)
        }
    }
}
