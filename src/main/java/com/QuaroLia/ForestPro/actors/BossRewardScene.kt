/*
 * Plays the boss reward sequence as a full-screen group. The constructor lays out the background,
 * trees, persons and a hidden UI table, then schedules setupAfter four seconds later. setupAfter
 * switches the persons to "boss_after", starts each tree's "boss" animation after a random delay,
 * and reveals the saved label and the nuts. The OK button and congratulation label appear only
 * from the callback handed to the nuts' "active" animation, and clicking OK passes control to
 * presenter.onBossRewardClicked.
 */
package com.QuaroLia.ForestPro.actors

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.SpineAnimation
import com.QuaroLia.ForestPro.TreeSkin
import com.QuaroLia.ForestPro.UI
import com.QuaroLia.ForestPro.platform.LNG
import com.QuaroLia.ForestPro.presenters.Presenter
import com.QuaroLia.ForestPro.sound
import com.QuaroLia.ForestPro.stages.UIStage
import com.QuaroLia.ForestPro.stages.onClick
import com.QuaroLia.ForestPro.styles
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.Actions.delay
import com.badlogic.gdx.scenes.scene2d.ui.Button
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener

import ktx.actors.plusAssign
import ktx.inject.Context
import ktx.scene2d.KTableWidget
import ktx.scene2d.KTextButton
import ktx.scene2d.Scene2DSkin
import ktx.scene2d.label
import ktx.scene2d.textButton

import main.java.com.focuspoint.gdxutils.SpineActor

import unnamed.then

class BossRewardScene(val context: Context, val scene: Stage) : Group(), UnAbortable {

    val presenter: Presenter = context.inject()
    /**
     * Assigned in setupUIBefore during init; setupUIAfter reads them, so setupUIBefore must run
     * first.
     */
    lateinit var nuts: SpineActor
    lateinit var forestSavedLabel: Label
    lateinit var congratsLabel: Label
    lateinit var congratsButton: Button
    var trees: ArrayList<SpineActor> = arrayListOf()
    var persons: ArrayList<SpineActor> = arrayListOf()

    init {

        // Consumes clicks on the scene
        this.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
            }
        })

        // Sized to the stage so the fill-parent tables inside it cover the whole scene.
        setSize(scene.width, scene.height)

        // Added first, so the background draws beneath everything added later.
        this += KTableWidget(Scene2DSkin.defaultSkin).apply {
            setFillParent(true)
           background = skin.getDrawable(UI.boss_background())
        }
        setupBefore()

    }

    fun setupAfter() {

        persons.forEach {
            it.setAnimation("boss_after", true)
        }

        trees.forEach {
            // The delay action runs on this group; each tree gets its own random 0–1 second delay,
            // so the trees start out of step.
            this += delay(MathUtils.random(1f)).then(Actions.run {
                it.setAnimation("boss", true)
            })
        }

        setupUIAfter()

    }

    fun setupBefore()  {

        // This call order sets the drawing order: trees, then persons, then the UI table on top.
        setupTreesBefore()
        setupPersonsBefore()
        setupUIBefore()
    }

    fun setupUIBefore() {
        this += KTableWidget(Scene2DSkin.defaultSkin).apply {

            setFillParent(true)

            forestSavedLabel = label(LNG.FOREST_SAVED, styles.light()) { cell ->
                cell.padTop(4 * Cfg.PAD)
                setFontScale(2F)
                cell.expandX().row()
                isVisible = false

            }


            nuts = SpineAnimation.nuts.create(context).apply {
                isVisible = false
            }

            // An empty expanding row above the nuts shares the spare height with the nuts row.
            add().expand().row()
            add(nuts).expand().row()


            // The stock value is read once here; later changes don't update the label.
            congratsLabel = label(LNG.CALL_BOSS_REWARD(presenter.getStockOfScore()), styles.light()) { cell ->
                cell.pad(Cfg.PAD).expandX().row()
                isVisible = false
            }

            congratsButton = textButton(LNG.OK) { cell ->
                isVisible = false
                cell.pad(Cfg.PAD).expandX()
                name = UIStage.DIALOG_BUTTON_DEBUG
                onClick(context, sound.button) {
                    presenter.onBossRewardClicked()
                }
            }

        }

    }

    fun setupUIAfter() {


        forestSavedLabel.isVisible = true
        nuts.isVisible = true
        // The button and congratulation label stay hidden until the nuts' animation callback
        // fires.
        nuts.setAnimation("active") {
            congratsButton.isVisible = true
            congratsLabel.isVisible = true
        }

    }

    fun setupPersonsBefore() {

        SpineAnimation.zone_1_2.create(context).also {
            persons.add(it)
            // Every person is anchored at the stage center.
            it.setPosition(scene.width / 2, scene.height / 2)
            this += it
        }

        SpineAnimation.zone_1_1.create(context).also {
            persons.add(it)
            it.setPosition(scene.width / 2, scene.height / 2)
            this += it
        }

        SpineAnimation.zone_1_3.create(context).also {
            persons.add(it)
            it.setPosition(scene.width / 2, scene.height / 2)
            this += it
        }

        SpineAnimation.judge.create(context).apply {
            setPosition(scene.width / 2, scene.height / 2)
            persons.add(this)
        }.also { this += it }

        SpineAnimation.bulldozer.create(context).apply {
            setPosition(scene.width / 2, scene.height / 2)
            persons.add(this)
        }.also { this += it }

        persons.forEach {
            it.setAnimation("boss_before")
        }

        // This delay is the only trigger of the after phase.
        this += delay(4f).then(Actions.run {  setupAfter() })

    }

    fun setupTreesBefore() {

        // Back row of seven trees. x = center + (i - 1) * width / 6, so at width 600, i = -3 gives
        // -100 and i = 3 gives 500; y drops by (i + 1) * i fiftieths of a tree height, which is 0
        // at i = 0 and -1 and 12 at i = 3.
        for (i in -3..3) {

            SpineAnimation.tree_1.create(context).also {
                trees.add(it)
                it.setPosition(
                    scene.width / 2 + (i - 1) * scene.width / (6),
                    5 * scene.height / 7 - (i + 1) * i * it.height / 50 + it.height / 2

                )

                // The chosen list element is a function, invoked with () to get the skin.
                it.setSkin(listOf(TreeSkin.center_day, TreeSkin.left_day, TreeSkin.right_day).random()())

                it += delay(MathUtils.random(1f)).then(Actions.run {
                    it.setAnimation("passive", true)
                })

                this += it
            }

        }

        // Front row of five trees created with 1.2F, spaced width / 3 apart, without the
        // half-height lift, and added after the back row so it draws over it.
        for (i in -2..2) {

            SpineAnimation.tree_1.create(context, 1.2F).also {
                trees.add(it)
                it.setPosition(
                    scene.width / 2 + (i - 1) * scene.width / (3),
                    5 * scene.height / 7 - (i + 1) * i * it.height / 50

                )

                it.setSkin(listOf(TreeSkin.center_day, TreeSkin.left_day, TreeSkin.right_day).random()())

                it += delay(MathUtils.random(1f)).then(Actions.run {
                    it.setAnimation("passive", true)
                })

                this += it
            }

        }

    }

    override fun allowAbort(): Boolean = false

}
