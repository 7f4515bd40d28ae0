/*
 * Plays the chest-opening reward scene as a full-screen table. Once the scene is attached to a
 * stage, it centers a chest and plays the chest's opening animation. It then swaps the chest for
 * the zone's puzzle while the won part flies from above into its slot. setStage triggers setup,
 * which lays out the actors and calls animate, and animate drives the timing through the chest's
 * completion callback and a delay chain. For duplicate results, a label and a burst of five gems
 * are also shown, and an OK button removes the whole scene.
 */
package com.QuaroLia.ForestPro.actors

import com.QuaroLia.ForestPro.SpineAnimation
import com.QuaroLia.ForestPro.UI
import com.QuaroLia.ForestPro.actors.ui.DialogButton
import com.QuaroLia.ForestPro.models.OpenChestResult
import com.QuaroLia.ForestPro.platform.LNG
import com.QuaroLia.ForestPro.presenters.Presenter
import com.QuaroLia.ForestPro.sound
import com.QuaroLia.ForestPro.stages.UIStage
import com.QuaroLia.ForestPro.styles
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.MathUtils.random
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.Actions.delay
import com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy
import com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo
import com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener

import ktx.actors.plusAssign
import ktx.inject.Context

import unnamed.centerX
import unnamed.centerY
import unnamed.then

class OpenChestScene(
    val context: Context,
    val openResult: OpenChestResult)
    : Table() {

    val am = context.getProvider(AssetManager::class.java).invoke()

    /**
     * Enabling touch and filling the parent make the table the hit target across the whole stage,
     * and the empty listener takes those clicks, so taps on the backdrop do nothing.
     */
    init {
        touchable = Touchable.enabled
        addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
            }
        })
        setFillParent(true)
    }

    val chest = SpineAnimation.chest.create(context)

    private val zone = openResult.zone

    var puzzle = PuzzleView(
        context,
        zone
    )

    var part = puzzle.createPartView(zone, openResult.partIndex)

    /**
     * For a new part, the puzzle shows that part one level lower, so it looks unchanged until the
     * flying part view lands on its slot. Duplicates leave the puzzle as it is.
     */
    init {
        if(!openResult.duplicate) {
            val part = puzzle.parts[openResult.partIndex]
            part.setLevel(part.currentLevel -1)
        }
    }

    lateinit var duplicateLabel: Label

    init {
        duplicateLabel = Label(
            LNG.DUPLICATE,
            context.getProvider(Skin::class.java).invoke(),
            styles.light()
        )
        duplicateLabel.setFontScale(2f)
        duplicateLabel.isVisible = false
    }

    /**
     * Runs on every setStage call, and the null check skips the call made when the scene is
     * removed. The empty expanded cell added after the row pushes the label to the top, padded by
     * a sixth of the stage height.
     */
    fun setup() {
        if(stage != null) {
            chest.setPosition(
                stage.width / 2 - chest.width / 2,
                stage.height / 2 - chest.height / 2
            )
            this += chest

            puzzle.setPosition(
                stage.width / 2 - puzzle.width / 2,
                stage.height / 2 - puzzle.width / 2
            )

            part.setPosition(
                stage.width / 2 - part.width / 2,
                stage.height / 2 - part.width / 2
            )

            this += puzzle

            puzzle.isVisible = false

            add(duplicateLabel)
                .padTop(stage.height / 6)

            row()
            add()
                .expand()

            animate()
        }

    }

    /**
     * Timeline: the part starts flying at 0.7 s and the OK button appears at 2.2 s. The puzzle and
     * gems wait for the chest's active animation to finish, independent of those delays.
     */
    fun animate() {
        chest.setAnimation("active") {
            showPuzzle()
            showDuplicate()
        }

        this += delay(0.7f).then(
            Actions.run {
                addPart()
            }
        ).then(
            delay(1.5f)
        ).then(
            Actions.run {
                showExitButton()
            }
        )

    }

    fun showExitButton() {
        val button = DialogButton(context)
        button.name = UIStage.DIALOG_BUTTON_DEBUG
        button.setText("OK")
        button.addListener(object: ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                // remove resolves to the scene itself, so OK closes the whole reward screen.
                remove()
            }
        })
        button.x = stage.width / 2 - button.width / 2
        button.y = 50f

        this += button
    }

    fun showDuplicate() {
        if(!openResult.duplicate) return

        duplicateLabel.isVisible = true

        // Each gem hops up by a random amount, between a third of and the full chest height, plus
        // its own height, then falls back, taking 0.4 s in total. A parallel 0.4 s horizontal move
        // within plus or minus the chest width turns the hop into an arc, and the gem is removed
        // on landing.
        val showReward: (gem: Actor) -> Unit = { gem ->
            val moveX = random(-chest.width, chest.width)
            val moveY = random(chest.height / 3, chest.height)
            val rotation = random(-180f, 180f)

            gem.setOrigin(
                gem.x + gem.centerX(),
                gem.y + gem.centerY()
            )

            val action1 = moveBy(0f, moveY + gem.height, 0.2f, Interpolation.pow2Out)

            val action2 = moveBy(
                0f,
                -(moveY + gem.height),
                0.2f,
                Interpolation.pow2In
            )

            gem += action1.then(action2).then(
                Actions.run {
                    gem.remove()
                }
            )

            gem += moveBy(moveX, 0f, 0.4f)

        }

        // The range 0..4 yields five gems, all starting at the scene's center.
        val gems = (0..4).map {
            Image(context.getProvider(Skin::class.java).invoke().getDrawable(UI.gem_aviator()))
        }

        gems.forEachIndexed { index, gem ->
            gem.setPosition(
                this.x + this.width / 2 - gem.width / 2,
                this.y + this.height / 2 - gem.height / 2
            )
            this += gem
            // Later indices start first: index 4 hops after 0.1 s and index 0 after 0.5 s. The
            // matching sounds play at 0.27 s and 0.55 s.
            gem += delay((gems.size - index) * 0.1f).then(
                Actions.run {
                    showReward(gem)
                }
            )

            gem += delay((gems.size - index) * 0.07f + 0.2f).then(
                Actions.run {
                    context.getProvider(Presenter::class.java).invoke().playSound(
                        sound.gem_sound())
                }
            )
        }

    }

    fun addPart() {

        part.setOrigin(
            part.width / 2,
            part.height / 2
        )

        part.setScale(2f)

        this += part

        // Layout runs first so the target slot has its final position before it is converted to
        // stage coordinates.
        puzzle.table.layout()

        val partVec2 = puzzle.parts[openResult.partIndex]
            .localToStageCoordinates(Vector2())

        // The part rises 300 units in 0.3 s, holds for 0.6 s, then flies to the slot in 0.3 s.
        val action1 = moveBy(0f, 300f, 0.3f, Interpolation.pow3Out).then(
            delay(0.6f))

        val action2 = moveTo(
            partVec2.x,
            partVec2.y,
            0.3f,
            Interpolation.pow3In
        )

        part += action1.then(action2)

        // The delay equals the 0.3 s rise plus the 0.6 s hold, so shrinking from double size runs
        // alongside the flight and both end at 1.2 s.
        val action3 = delay(0.90000004f).then(
            scaleTo(
                1f,
                1f,
                0.3f))

        part += action3
    }

    fun showPuzzle() {
        puzzle.isVisible = true
        chest.isVisible = false
    }

    /**
     * Adding the scene to a stage starts setup, and removal passes null here.
     */
    override fun setStage(stage: Stage?) {
        super.setStage(stage)
        setup()
    }
}
