/*
 * Builds and drives the scene2d actors for one map zone: a rotated hit area, a Person, the
 * buy-cost badge, price and level locks, floor, normal and animated progress bars, score label, a
 * bobbing coin and an UpgradePanel. The constructor places every actor around the zone's
 * fractional world coordinates and adds them to the stage in a fixed layering order. Reactive
 * subjects on the Zone model, subscribed through observeOnScene, push level, progress and
 * auto-collect events into the panel, bar and person. Callers then switch visibility with
 * showExists and the hide methods, run collect or appearance animations, and call dispose to drop
 * the subscriptions.
 */
package com.QuaroLia.ForestPro.actors

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.SpineAnimation
import com.QuaroLia.ForestPro.UI
import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.QuaroLia.ForestPro.extensions.toEString
import com.QuaroLia.ForestPro.models.Zone
import com.QuaroLia.ForestPro.presenters.Presenter
import com.QuaroLia.ForestPro.styles
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.Animation
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener

import io.reactivex.disposables.CompositeDisposable

import kotlin.Pair

import ktx.actors.plusAssign
import ktx.inject.Context
import ktx.scene2d.Scene2DSkin
import ktx.scene2d.scene2d
import ktx.scene2d.table

import main.java.com.focuspoint.gdxutils.actions.AnimationAction

import unnamed.centerX
import unnamed.centerY
import unnamed.findContainsRegions
import unnamed.setCenterPosition
import unnamed.then

/**
 * coinContainer is an outside group, so addCoin's coin is layered by its owner, not by this
 * handler's groups.
 */
open class ZoneHandler(val context: Context,
                  val stage: Stage,
                  val zone: Zone,
                  val coinContainer: Group
) : Appearanceable {

    val skin: Skin = context.inject()
    val presenter: Presenter = context.inject()

    /**
     * Holds the three subscriptions made in initSubscriptions; dispose clears them.
     */
    val subs: CompositeDisposable = CompositeDisposable()

    var mainGroup: Group
    var uiGroup: Group
    /**
     * Null while no coin is shown; addCoin returns early when set, so each handler keeps at most
     * one coin, and animateChestCollect stores its chest here too.
     */
    var coinActor: Image? = null

    var clickArea: Actor
    var person: Person

    var priceLock: Image
    /**
     * These lateinit fields are assigned in setupCost, which init must call before priceLock and
     * floor read costGroup's center.
     */
    lateinit var costLabel: Label
    lateinit var costCoin: Image
    lateinit var costGroup: Table
    var floor: Image

    private lateinit var lvlLockGroup: Group
    var lvlLock: Image
    private lateinit var lvlLockText: Label

    val upgradePanel: UpgradePanel

    internal var progressBar: ProgressBar
    /**
     * Says whether the zone state allows a bar at all; setupProgress combines it with
     * zone.isFastProgress to pick which bar shows.
     */
    var progressVisible : Boolean = false
    var unlimitBar: Actor
    var scoreLabel: Label

    /**
     * An empty cell of the label's height sits above the coin, which is drawn at 75% size.
     * isTransform is enabled because scene2d groups ignore scale unless transform is on, and
     * uiGroupAnimation scales this table around an origin a third of the way up.
     */
    fun setupCost() {
        costLabel = Label(zone.buyCost.toEString(), context.inject<Skin>(), styles.light())
        costCoin = Image(skin.getDrawable(UI.coin()))
        val table = scene2d.table {
            add().height(costLabel.height)
            row()
            add(costCoin).size(costCoin.width * 0.75f, costCoin.height * 0.75f).expandX()
            row()
            add(costLabel).expandX()
        }
        table.isTransform = true
        costGroup = table
        costGroup.pack()
        costGroup.touchable = Touchable.disabled
        costGroup.setCenterPosition(clickArea.centerX(), clickArea.centerY())
        costGroup.setOrigin(costGroup.width / 2 , costGroup.height / 3)
    }

    init {
        // zone.x and zone.y are fractions of the world; with WORLD_WIDTH 720 and zone.x 0.25, x is
        // 180.
        val x = Cfg.WORLD_WIDTH * zone.x
        val y = Cfg.WORLD_HEIGHT * zone.y

        mainGroup = Group()
        uiGroup = Group()

        clickArea = Actor()
        // A 140x140 square rotated 45 degrees about its own origin, giving a diamond-shaped hit
        // area centered on the zone point.
        clickArea.setSize(140f, 140f)
        clickArea.rotation = 45f
        clickArea.setOrigin(clickArea.centerX(), clickArea.centerY())
        clickArea.setCenterPosition(x, y)
        clickArea.addListener(ZoneClickListener(Cfg.CLICK_DELAY_MS, this, x, y))

        person = Person(context, zone)
        person.touchable = Touchable.disabled
        person.isVisible = person.zone.isExists

        setupCost()
        priceLock = Image(skin.getDrawable(UI.zone_lock()))
        priceLock.isVisible = false
        priceLock.setCenterPosition(costGroup.centerX() + Cfg.LOCK_WALL_OFFSET.x, costGroup.centerY() + Cfg.LOCK_WALL_OFFSET.y)
        floor = Image(skin.getDrawable(UI.floor()))
        floor.setCenterPosition(costGroup.centerX() + Cfg.FLOOR_OFFSET.x, costGroup.centerY() + Cfg.FLOOR_OFFSET.y)

        lvlLockGroup = Group()

        lvlLock = Image(skin.getDrawable(UI.lvl_lock()))
        lvlLock.setCenterPosition(x, y)
        lvlLock.touchable = Touchable.disabled
        lvlLockText = Label(" ", Label.LabelStyle(Cfg.whiteFont, Color.WHITE))
        // Centers the text horizontally under the lock image using the width of the initial
        // placeholder text.
        lvlLockText.setPosition(lvlLock.x + (lvlLock.width - lvlLockText.width)/2, lvlLock.y - lvlLockText.height)
        lvlLockText.setFontScale(1f)

        upgradePanel = UpgradePanel(context, zone)
        upgradePanel.setPosition(clickArea.x, clickArea.y + clickArea.height / 3)

        progressBar = ProgressBar(0f, 1f, 0.05f, false, context.inject<Skin>())
        progressBar.width = 100f
        // Centers the 100-wide bar on the click area: its left edge is clickArea.x + 70 - 50, so
        // 20 units in from the area's left edge, and 40 units above its bottom.
        progressBar.setPosition(clickArea.x - progressBar.width/2 + clickArea.width/2, clickArea.y + 40f)
        progressBar.isVisible = zone.isExists

        val atlas = UI.get(context)
        // Every atlas region matching the unlimited-progress name becomes an animation frame; the
        // first one is the static image.
        val textures = atlas.findContainsRegions(UI.progress_unlimit())
        unlimitBar = Image(textures[0]).apply {
            this.width = progressBar.width
            this.height = progressBar.height
            setPosition(clickArea.x - this.width/2 + clickArea.width/2, clickArea.y + 40f)
            isVisible = false
        }


        scoreLabel = Label(if (zone.isExists) zone.score.toEString() else " ", Label.LabelStyle(Cfg.whiteFont, Color.WHITE))
        scoreLabel.setPosition(clickArea.x + clickArea.width/4, progressBar.y - scoreLabel.height)
        scoreLabel.touchable = Touchable.disabled
        scoreLabel.setFontScale(.9f)

        // Loops the frames at 0.1 seconds each for as long as unlimitBar lives.
        val animation = Animation<TextureRegion>(0.1f, textures)
        unlimitBar += Actions.forever(AnimationAction(animation))

        initSubscriptions()

        mainGroup += person
        mainGroup += clickArea

        // Stage order sets drawing and hit order: floor below the zone, then UI, price lock, level
        // lock and the upgrade panel on top.
        stage += floor
        stage += mainGroup

        uiGroup += costGroup
        uiGroup += scoreLabel
        uiGroup += progressBar
        uiGroup += unlimitBar

        lvlLockGroup += lvlLock
        lvlLockGroup += lvlLockText

        stage += uiGroup
        stage += priceLock
        stage += lvlLockGroup
        stage += upgradePanel
    }

    fun initSubscriptions() {
        // The emitted value is ignored; the panel reads zone.localLVL directly.
        subs.add(zone.localLVLSubject
                .observeOnScene()
                .subscribe {
                    upgradePanel.showLocalLevel(zone.localLVL)
                })
        subs.add(zone.progressSubject
                .observeOnScene()
                .subscribe { progress: Float ->

                    progressBar.value = progress
                    // Re-evaluated on every progress tick so a change of zone.isFastProgress swaps
                    // the bars.
                    setupProgress()

                })
        subs.add(zone.zoneAutoCollectedSubject
                .observeOnScene()
                .subscribe {
                    person.showActiveAnimation()
        })
    }

    /**
     * A level lock overrides everything. For exist=false, scoreOk=true and lvlLocked=false the
     * price lock, person and progress are hidden, the cost shows, and any coin is removed.
     */
    fun showExists(exist : Boolean, scoreOk : Boolean, lvlLocked : Boolean) {

        lvlLockGroup.isVisible = lvlLocked

        setupPriceLock(!lvlLocked && !scoreOk && !exist, lvlLocked )
        scoreLabel.isVisible = exist
        person.isVisible = !lvlLocked && exist
        progressVisible = !lvlLocked && exist
        setupProgress()
        costGroup.isVisible = !(lvlLocked || exist)

        if (!exist || lvlLocked) {
            removeCoin()
        }
        if (exist && !lvlLocked)
            person.showPassiveAnimation()
    }

    private fun animateHidePriceLock() {
    }

    fun setupPriceLock(lockVisible : Boolean, lvlLocked: Boolean) {

        // The cloud plays only when a visible price lock is being hidden and the zone is not level
        // locked; the listener passed to setAnimation removes the cloud.
        if (priceLock.isVisible && !lockVisible && !lvlLocked) {
            val cloud = SpineAnimation.cloud.create(context)
            cloud.setCenterPosition(costGroup.centerX() + Cfg.FLOOR_OFFSET.x, costGroup.centerY() + Cfg.FLOOR_OFFSET.y)
            cloud.setAnimation("show", listener = { cloud.remove() })
            stage += cloud
        }
        priceLock.isVisible = lockVisible
    }

    fun setupProgress() {
        // When progress is allowed exactly one bar shows, chosen by the fast-progress flag;
        // otherwise both are hidden.
        progressBar.isVisible = progressVisible && !zone.isFastProgress
        unlimitBar.isVisible = progressVisible && zone.isFastProgress

    }

    /**
     * Forwards a swipe on this zone to the presenter.
     */
    fun onDragged() = presenter.onZoneSwiped(zone)
    fun hideCost() { costGroup.isVisible = false }
    fun hideProgress() {
        progressVisible = false
        setupProgress()
    }
    fun hideScore() { scoreLabel.isVisible = false }
    fun hideCoin() = removeCoin()
    fun hideMetaInfo() {
        hideCoin()
        hideCost()
        hideScore()
        hideProgress()
    }

    fun showLocalScore(score: Double) {
        // Zero or negative scores show an empty label.
        scoreLabel.setText(if (score > 0) score.toEString() else "")
    }
    /**
     * Pair(3, 5) is shown as "3/5".
     */
    fun showPartProgress(progress: Pair<Int, Int>) { lvlLockText.setText("${progress.first}/${progress.second}") }

    fun addCoin() {
        if (coinActor != null) return
        val coin = Image(skin.getDrawable(UI.coin_stage()))
        // Placed at the progress bar's left edge and the score label's height, so it covers the
        // zone's meta info.
        coin.setPosition(progressBar.x - coin.width/2, scoreLabel.y)
        coin.setScale(.75f)
        coin.addListener(object : ClickListener(){
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                presenter.onZoneClicked(zone)
            }
        })
        coinContainer += coin
        // Bobs up and down by a fifth of the click area height, 28 units for 140, taking 0.25
        // seconds each way.
        coin += Actions.forever(
                (
                        Actions.moveBy(0f, clickArea.height / 5, 0.25f, Interpolation.pow2Out) then
                        Actions.moveBy(0f, -clickArea.height/5, 0.25f, Interpolation.pow2In)
                )
        )
        coinActor = coin
    }

    fun removeCoin() {
        coinActor?.remove()
        coinActor = null
    }

    fun setupZIndex(maxIndex : Int) = uiGroup.setZIndex(maxIndex)
    /**
     * The chest rises 1.5 click-area heights over one second and removes itself; storing it in
     * coinActor lets removeCoin or animateCollect act on it.
     */
    fun animateChestCollect() {
        val chest = Image(skin.getDrawable(UI.card_chest())).apply {
            setPosition(progressBar.x - this.width/2, scoreLabel.y)
            this.setScale(.75f)
            touchable = Touchable.disabled
        }

        mainGroup += chest

        chest.clearActions()
        chest += (
                Actions.moveBy(0f, clickArea.height * 1.5f, 1f, Interpolation.exp5In) then
                Actions.run { chest.remove() }
        )

        coinActor = chest
    }

    /**
     * Creates a coin if none exists so the fly-away always has an actor. coinActor is cleared
     * first so a new coin can be added while this one finishes. The fade, after a 0.3 second
     * delay, and the 0.5 second rise of 280 units for a 140 area run in parallel, and the rise
     * ends by removing the coin.
     */
    fun animateCollect() {
        presenter.playSound(Cfg.remoteConfig.scoreCollectSound())
        if (coinActor == null)
            addCoin()

        coinActor?.let {
            coinActor = null

            it.clearActions()
            it += (
                    Actions.delay(0.3f) then
                    Actions.alpha(0f, 0.2f)
            )
            it += (
                    Actions.moveBy(0f, clickArea.height * 2f, 0.5f, Interpolation.exp5In) then
                    Actions.run { it.remove() }
            )
        }

        person.showActiveAnimation()
    }

    /**
     * The callback runs at once, not after the hide animation ends.
     */
    override fun appearance(visible: Boolean, callback: (() -> Unit)?) {
        if (visible) {
            mainGroup.isVisible = true
            uiGroupAnimation(true)
            upgradePanel.hide()
            person.showAppearAnimation()
        } else {
            person.showHideAnimation( Runnable { mainGroup.isVisible = false; uiGroup.isVisible = false })
        }
        callback?.invoke()
    }

    /**
     * After the person's hide animation finishes, the zone actors are hidden and the upgrade panel
     * is shown in their place.
     */
    fun showUpgradeTables() {
        uiGroupAnimation(false)
        person.showHideAnimation(Runnable {
            mainGroup.isVisible = false
            upgradePanel.show()
        })
    }

    private fun uiGroupAnimation(visible: Boolean) {
        // Already in the requested state: pending scale actions are dropped and the cost badge
        // snaps to full scale.
        if (uiGroup.isVisible == visible) {
            costGroup.clearActions()
            uiGroup.isVisible = visible
            costGroup.setScale(1f)
            return
        }

        val scaleUpAction = Actions.scaleTo(1f, 1f, 0.4f, Interpolation.swingOut)
        val scaleDownAction = Actions.scaleTo(0.5f, 0.5f, 0.4f, Interpolation.swingIn)
        // showing starts the cost group at half scale before it grows; hiding resets it afterwards
        val visibleAction = Actions.run {
            uiGroup.isVisible = visible
            costGroup.setScale(if (visible) 0.5f else 1f)
        }

        costGroup.clearActions()
        // Showing makes the group visible at half scale and grows it over 0.4 seconds; hiding
        // shrinks it first, then hides it and resets the scale.
        if (visible)
            costGroup += visibleAction then scaleUpAction
        else
            costGroup += scaleDownAction then visibleAction
    }

    /**
     * Clears this handler's subscriptions and those of its upgrade panel.
     */
    fun dispose() {
        subs.clear()
        upgradePanel.subs.clear()
    }
}
