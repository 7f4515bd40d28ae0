/*
 * Builds the daily scene on a MainStage. Each setup method creates one group of actors
 * (instructor, guardian, boss, car, trees, eyes) and adds it to the stage, while getZoneHandler
 * and showAviator supply zone handling and a timed plane event. Input from these actors goes back
 * through stage.presenter or the presenter taken from the injection context. The eyes follow zone
 * state through subscriptions kept in stage.subs. Subclasses override single methods to drop or
 * swap parts of the scene.
 */
package com.QuaroLia.ForestPro.stages

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.SpineAnimation
import com.QuaroLia.ForestPro.UI
import com.QuaroLia.ForestPro.actors.Guardian
import com.QuaroLia.ForestPro.actors.Instructor
import com.QuaroLia.ForestPro.actors.ZoneHandler
import com.QuaroLia.ForestPro.actors.special.CarBBEnv
import com.QuaroLia.ForestPro.actors.special.EyesEnv
import com.QuaroLia.ForestPro.actors.special.TreeEnv
import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.QuaroLia.ForestPro.interactors.MainInteractor
import com.QuaroLia.ForestPro.models.Zone
import com.QuaroLia.ForestPro.presenters.Presenter
import com.QuaroLia.ForestPro.sound
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import ktx.actors.plusAssign
import ktx.inject.Context
import main.java.com.focuspoint.gdxutils.DynamicPositionProcessor
import main.java.com.focuspoint.gdxutils.SpineActor
import unnamed.centerX
import unnamed.centerY
import unnamed.setCenterPosition
import unnamed.then

open class DailyStageBehavior(val context: Context,
                         val stage: MainStage
                         ): StageBehavior{
    /**
     * Resolved once at construction, so a Presenter provider must already be registered in the
     * context when this behavior is created.
     */
    val presenter: Presenter = this.context.getProvider(com.QuaroLia.ForestPro.presenters.Presenter::class.java)()

    override val backgroundPath: String
        get() = Cfg.config.textures.background0
    override fun setupInstructor() {
        stage.instructor = Instructor(stage.context)
        stage.instructor.showPassive()
        // A click only counts when released within the configured delay after touch down
        stage.instructor.addListener(object : ClickListener() {
            private val clickDelayMs= Cfg.CLICK_DELAY_MS
            // Time of the latest touch down, which clicked compares against; with a 300 ms limit,
            // a press released after 450 ms is ignored.
            private var lastDown = 0L

            override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
                lastDown = System.currentTimeMillis()
                return super.touchDown(event, x, y, pointer, button)
            }

            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                if(System.currentTimeMillis() - lastDown <= clickDelayMs) {
                    stage.presenter.onInstructorClicked()
                }
            }
        })
        stage += stage.instructor
    }

    override fun setupGuardian() {
        stage.guardian = Guardian(stage.context, stage.presenter.getCurrentGround())
        stage += stage.guardian
    }

    override fun getZoneHandler(zone: Zone, coinContainer: Group): ZoneHandler {
        return ZoneHandler(context, stage, zone, coinContainer)
    }

    override fun setupBoss() {
        // Starts hidden, so it takes no clicks until something sets it visible.
        stage.boss = SpineAnimation.judge.create(stage.context, width = 200f, height = 150f)
        stage.boss.isVisible = false
        stage.boss.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                stage.presenter.onDiabloClicked()
            }
        })
        stage += stage.boss
    }

    override fun setupCar() {
        stage += CarBBEnv(context)
    }

    override fun setupEnvironment() {
        Cfg.environmentInfo.trees.forEach { (position, skins) ->
            val treeEnv = TreeEnv(skins[0], stage.context)
            stage.treeActors.add(treeEnv)
            // Config positions are fractions of the world size: a tree at (0.5, 0.25) is centered
            // half way across and a quarter of the way up. Only the first skin of each entry is
            // used.
            treeEnv.setCenterPosition(position.x * Cfg.WORLD_WIDTH, position.y * Cfg.WORLD_HEIGHT)
            stage += treeEnv
        }
    }

    override fun setupEyes() {
        with(context) {
            val eyes = EyesEnv(context)
            stage += eyes
            val mainInteractor: MainInteractor = context()
            val zones = mainInteractor.state.zones
            // The eyes disappear once one of these zones exists
            zones.filter {
                it.id == 4 || it.id == 14
            }.forEach {
                // Each matching zone gets its own subscription; if both exist, the second remove
                // call finds the eyes already detached and does nothing.
                stage.subs.add(
                        it.existSubject.observeOnScene()
                                .subscribe {
                                    exist ->
                                        if(exist)
                                            eyes.remove()
                                }
                )
            }

        }
    }

    override fun showAviator() {
        // A gem jumps out of the plane, falls back and disappears
        val showAviatorReward = { aviator: Actor ->
            val rewardImage = Image(context<Skin>().getDrawable(UI.gem_aviator()))
            stage += rewardImage

            val horizontal = MathUtils.random(-aviator.width / 3, aviator.width / 3)
            val vertical = MathUtils.random(aviator.height / 5, aviator.height / 2)
            val angle = MathUtils.random(-180f, 180f)

            rewardImage.setOrigin(rewardImage.centerX(), rewardImage.centerY())

            rewardImage.setPosition(aviator.x + aviator.width / 2, aviator.y + aviator.height / 2)

            val startPosition = vertical + rewardImage.height

            val upStatement = Actions.moveBy(0f, startPosition, 0.3f, Interpolation.pow2Out).then(
                    Actions.moveBy(0f, -startPosition, 0.3f, Interpolation.pow2In)
            ).then(
                    Actions.run {
                        rewardImage.remove()
                    }
            )

            val horizontalFlyStatement = Actions.moveBy(horizontal, 0f, 0.6f)
            val rotate = Actions.rotateBy(angle, 0.6f)

            rewardImage += upStatement
            rewardImage += horizontalFlyStatement
            rewardImage += rotate
        }

        presenter.playSound(sound.plane())
        // lateinit lets the listener below capture actor before the assignment finishes; events
        // can only arrive after it is set.
        lateinit var actor: SpineActor
        actor = SpineAnimation.aviator.create(context, width = 300f, height = 300f, positionProcessor = DynamicPositionProcessor()).apply {
            // flight_0 is listed twice, so it is picked about two times in three. When the
            // animation finishes, the presenter is told and the actor leaves the stage.
            setAnimation(listOf("flight_0", "flight_0", "flight_1").random()) {
                presenter.onAviatorEnd()
                remove()
            }
        }.apply {
            addListener {
                when(it) {
                    is InputEvent -> {
                        // Only the exit event triggers the reward, and the listener returns true
                        // for every event, so all of them are marked handled.
                        if(it.type == InputEvent.Type.exit) {
                            presenter.onAviatorClicked()
                            showAviatorReward(actor)
                        }
                    }
                }
                true
            }
        }
        stage += actor
    }
}
