/*
 * Builds a zone's upgrade panel: a table holding a progress bar, a level label and a score cost,
 * an overlapping thing icon, a shadow, and an invisible top layer that sends press-and-hold input
 * to the Presenter. Rx subscriptions on the zone's level refresh the cost and progress, and
 * clear() disposes them. showUpgrade() bounces the panel, launches a flying icon and plays a
 * sound.
 */
package com.QuaroLia.ForestPro.actors

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.IconProvider
import com.QuaroLia.ForestPro.UI
import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.QuaroLia.ForestPro.extensions.toEString
import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.Zone
import com.QuaroLia.ForestPro.presenters.Presenter
import com.QuaroLia.ForestPro.sound
import com.QuaroLia.ForestPro.styles
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align
import io.reactivex.disposables.CompositeDisposable
import ktx.actors.plusAssign
import ktx.inject.Context
import ktx.scene2d.label
import ktx.scene2d.progressBar
import ktx.scene2d.scene2d
import ktx.scene2d.table
import unnamed.centerX
import unnamed.centerY
import unnamed.getAtlas
import unnamed.then

class UpgradePanel(val context: Context, val zone: Zone):Group() {

    val iconProvider = IconProvider(context.inject())
    val subs = CompositeDisposable()
    val presenter = context.inject<Presenter>()
    /**
     * This is built before any other member, so it assigns the lateinit widgets below before
     * initSubscriptions() reads them. That call must stay after those assignments.
     */
    var table: Table = scene2d.table {
        background = skin.getDrawable(UI.upgrade_panel())
        setSize(this.background.minWidth, this.background.minHeight)
        progressBar = progressBar(min = 0f, max = 1.0f, step = 0.1f) {
            it.colspan(2).row()
        }
        lvlLabel = label(zone.localLVL.toString(), styles.light()) {
            setFontScale(0.9f)
            it.colspan(2).row()
        }
        add(IconProvider(skin).getPriceSmallIcon(Price.SCORE)).size(40f)
        cost = label(" ", styles.light()) {
            setFontScale(0.75f)
            it.expandX().align(Align.left).row()
        }
        add().colspan(2).expand()



        initSubscriptions()


        // Inside this block, this is the table, so the panel copies the table's size, which comes
        // from the background drawable's minimum size; init relies on this height.
        this@UpgradePanel.setSize(this.width, this.height)
    }


    lateinit var progressBar:ProgressBar
    lateinit var lvlLabel: Label
    lateinit var cost: Label

    var jumpGroup = Group()

    init {
        val atlas = context.inject<AssetManager>().getAtlas(Cfg.config.textures.thingsAtlas)
        val sprite = atlas.findRegion(zone.id.toString())?:atlas.regions.random()
        val image = iconProvider.getThingIcon(context, zone)
        // Shifts the icon left by a third of its width and puts two thirds of its height below the
        // panel top, so one third sticks out above.
        image.setPosition(x - image.width / 3f, height - image.height * 2 / 3f)

        jumpGroup.addActor(table)
        jumpGroup.addActor(image)
        jumpGroup.setSize(table.width, table.height)

        // Added first so it draws beneath the jumping content, centered horizontally under the
        // table.
        this.addActor(Image(context.inject<Skin>().getDrawable(UI.panel_shadow())).apply { x = (table.width - this.width) / 2f })
        this.addActor(jumpGroup)
        // Added last, so it sits on top and receives hits across the whole panel.
        this.addActor(Actor().apply {
            setSize(this@UpgradePanel.width, this@UpgradePanel.height)
            addListener(object : ClickListener(){
                override fun enter(event: InputEvent?, x: Float, y: Float, pointer: Int, fromActor: Actor?) {
                    // Upgrading starts only if the screen is held as the pointer enters; leaving
                    // the area always sends the stop signal.
                    if(Gdx.input.isTouched) presenter.onZoneLocalUpgrade(zone)
                    super.enter(event, x, y, pointer, fromActor)
                }

                override fun exit(event: InputEvent?, x: Float, y: Float, pointer: Int, toActor: Actor?) {
                    presenter.onUpgradePressStop()
                    super.exit(event, x, y, pointer, toActor)
                }
            })
        })
    }

    fun initSubscriptions() {
        subs.add(zone.localLVLSubject.observeOnScene().subscribe { cost.setText(zone.upgradeLocalCost.toEString()) })
        subs.add(zone.localLVLSubject.observeOnScene().subscribe {progressBar.value = zone.localUpgradeProgress })

    }

    fun show() {
        isVisible = zone.isExists
    }

    fun hide() {
        isVisible = false
    }

    fun showLocalLevel(localLVL: Int) {
        lvlLabel.setText(zone.localLVL.toString())
    }

    override fun clear() {
        // Disposes the level subscriptions so they stop writing to these widgets once the panel is
        // cleared.
        subs.clear()
        clearListeners()
        super.clear()
    }

    fun showUpgrade() {
        showJump()
        showThing()
        presenter.playSound(sound.upgrade())
    }

    fun showJump() {
        with(jumpGroup) {
            // Cancels a running bounce so that quick repeated upgrades restart it instead of
            // stacking moves.
            clearActions()
            // A bottom-center origin makes the 1.2 scale grow upward. With height 150, the group
            // rises to y 50 and returns within 0.2 s.
            setOrigin(width/2, 0f)
            this += Actions.scaleTo(1.2f, 1.2f, 0.1f).then(Actions.scaleTo(1.0f, 1.0f, 0.1f))
            this += Actions.moveTo(x, height/3, 0.1f).then(Actions.moveTo(x, 0f, 0.1f))
        }
    }

    fun showThing() {
        val thing = iconProvider.getThingIcon(context, zone, true)

        this += thing
        // Index 0 draws the flying icon behind the shadow and the panel.
        thing.setZIndex(0)
        val randomX = MathUtils.random(-table.width/3f, table.width/3f)
        // Example: with table height 200 and icon height 60, the rise is 180 to 260, then the icon
        // falls the same distance back.
        val randomY = MathUtils.random(-thing.height/3f, thing.height)
        val randomRotation = MathUtils.random(-180f, 180f)
        thing.setOrigin(thing.centerX(), thing.centerY())
        thing.setPosition((table.width - thing.width)/2 + randomX, table.y + table.height - thing.height)
        thing += Actions.moveBy(0f, table.height + randomY, 0.3f, Interpolation.pow2Out)
                .then(Actions.moveBy(0f,- (table.height + randomY), 0.3f, Interpolation.pow2In))
                .then(Actions.run { thing.remove() })
        // Rotation lasts 0.6 s, matching rise plus fall, so the spin ends as the icon is removed.
        thing += Actions.rotateBy(randomRotation, 0.6f)
    }
}
