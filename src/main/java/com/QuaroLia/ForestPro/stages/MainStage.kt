/*
 * Builds the playfield stage for one ground. The constructor's init block assembles the
 * background, the ground-specific parts, the zones, the music and the UI layers in a fixed order.
 * The public show/animate/add/remove methods pass requests to the ZoneHandler mapped to each Zone,
 * or to the guardian, instructor, boss and hand actors. A drag hit-tests the stage and forwards
 * the drag to the zone whose click area was hit. Pinch and zoom gestures pan and zoom the
 * orthographic camera, and pinchStop puts the camera back to its full view.
 */
package com.QuaroLia.ForestPro.stages

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.actors.Guardian
import com.QuaroLia.ForestPro.actors.Hand
import com.QuaroLia.ForestPro.actors.Instructor
import com.QuaroLia.ForestPro.actors.ZoneHandler
import com.QuaroLia.ForestPro.actors.special.TreeEnv
import com.QuaroLia.ForestPro.interactors.MainInteractor
import com.QuaroLia.ForestPro.models.Zone
import com.QuaroLia.ForestPro.music
import com.QuaroLia.ForestPro.presenters.Presenter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.audio.Music
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.utils.viewport.FillViewport
import io.reactivex.disposables.CompositeDisposable
import ktx.actors.plusAssign
import ktx.inject.Context
import main.java.com.focuspoint.gdxutils.GestureStage
import main.java.com.focuspoint.gdxutils.SpineActor
import unnamed.getTexture
import java.util.LinkedList

class MainStage(val context: Context, val groundId: Int) : GestureStage(FillViewport(Cfg.WORLD_WIDTH, Cfg.WORLD_HEIGHT),
        context.inject<Batch>()) {

    val am = context.inject<AssetManager>()

    val mainInteractor = context.inject<MainInteractor>()
    val presenter = context.inject<Presenter>()
    val subs = CompositeDisposable()
    var temp = Vector2()
    lateinit var background: Background
    var treeActors = LinkedList<TreeEnv>()

    /**
     * A groundId of 1 or 2 selects the night or mine variant. The value 0, and any other value,
     * selects the daily one. This property is declared before the init block, so it already exists
     * when init calls it.
     */
    val stageBehavior: DailyStageBehavior = when (groundId) {
        0 -> DailyStageBehavior(context, this)
        1 -> NightStageBehavior(context, this)
        2 -> MineStageBehavior(context, this)
        else -> DailyStageBehavior(context, this)
    }

    /**
     * guardian, boss and instructor are not assigned anywhere in this class. Reading any of them
     * before it has been set throws UninitializedPropertyAccessException.
     */
    lateinit var guardian: Guardian
    lateinit var boss: SpineActor
    lateinit var hand: Hand
    lateinit var zones: Map<Zone, ZoneHandler>
    lateinit var instructor: Instructor
    lateinit var coinContainter: Group

    /**
     * The order matters. The background is added first so it is the lowest actor. setupZones must
     * run before setupUI, because setupUI reads zones and adds coinContainter. setupUI takes the
     * highest zIndex of the actors added before it, so it must come after them.
     */
    init {
        setupBackground()
        stageBehavior.setupCar()
        stageBehavior.setupEyes()
        setupZones()
        stageBehavior.setupInstructor()
        setupMusic()
        stageBehavior.setupGuardian()
        stageBehavior.setupEnvironment()
        setupUI()
        setupHand()
        stageBehavior.setupBoss()
    }

    fun showAviator() = stageBehavior.showAviator()

    fun setupHand() {
        hand = Hand(context, 1f)
        hand.isVisible = false
        this += hand
    }

    fun setupMusic() {
        val currentMusic = am.get<Music>(Cfg.remoteConfig.forestMusic())
        currentMusic.isLooping = true

        val melody = am.get<Music>(music.melody())
        melody.isLooping = true

        currentMusic.volume = 0.6f
        melody.volume = 0.25f

        // Each emission of true plays both tracks and each false pauses them. If the stream
        // completes, both tracks are stopped. The subscription is kept in subs and is cleared in
        // dispose.
        subs.add(presenter.isMusicEnableRX().subscribe({
            if(it) {
                currentMusic.play()
                melody.play()
            } else {
                currentMusic.pause()
                melody.pause()
            }
        }, {
            // Errors of the music stream are ignored
        }, {
            currentMusic.stop()
            melody.stop()
        }))
    }

    fun showBoss(visible: Boolean, appearance: Boolean) {
        // Even if visible is true, the boss stays hidden unless the presenter reports a boss for
        // this groundId. When appearance is true, "show" plays and is then followed by a looping
        // "passive" animation. When appearance is false, "hide" plays and the boss is hidden once
        // it finishes.
        boss.isVisible = visible && presenter.bossExists(groundId)

        if (appearance) boss.setAnimation("show") {
            boss.setAnimation("passive", true)
        }
        else {
            boss.setAnimation("hide") {
                boss.isVisible = false
            }
        }
    }

    fun showBossCollect(active: Boolean) {
        treeActors.forEach { it.showBoss(active) }
    }

    fun animateCollect(zone: Zone) {
        zones[zone]?.animateCollect()
    }

    fun showGuardian(appearance: Boolean, visible: Boolean) {
        guardian.isVisible = visible
        guardian.appearance(appearance)
    }

    fun showChestCollected(zone: Zone) {
        zones[zone]?.animateChestCollect()
    }

    fun showInstructor(appearance: Boolean, visible: Boolean) {
        instructor.isVisible = visible
        instructor.appearance(appearance)
    }

    /**
     * coinContainter gets the same value on every pass of the loop. If there are no zones, its
     * visibility is left unchanged.
     */
    fun showZones(visible: Boolean) {
        zones.values.forEach {
            it.appearance(visible)
            coinContainter.isVisible = visible
        }
    }

    fun showZoneExists(zone: Zone, exist: Boolean, scoreOk: Boolean, lvlLocked: Boolean) {
        zones[zone]?.showExists(exist, scoreOk, lvlLocked)
    }

    fun showZonePartProgress(zone: Zone, progress: kotlin.Pair<Int, Int>) {
        zones[zone]?.showPartProgress(progress)
    }

    fun hideZonesMetaInfo() = zones.values.forEach { it.hideMetaInfo() }

    fun showUpgradeTables() {
        zones.values.forEach { it.showUpgradeTables() }
        coinContainter.isVisible = false
    }

    fun showOnUpgrade(zone: Zone) {
        zones[zone]?.upgradePanel?.showUpgrade()
    }

    fun showZone(zone: Zone, visible: Boolean) {
        val handler = zones[zone]
        handler?.appearance(visible)
    }

    fun setupBackground() {
        val bgPath = stageBehavior.backgroundPath
        background = Background(am.getTexture(bgPath))

        val dx = (width - background.width) / 2
        background.setPosition(dx, (height - background.height) / 2)

        this += background
    }

    fun setupZones() {
        coinContainter = Group()

        // associate keeps insertion order, so iterating zones follows ascending z. If two zones
        // are equal, the later handler replaces the earlier one.
        zones = presenter.getCurrentGround().zones.sortedBy { it.z }.associate { it to stageBehavior.getZoneHandler(it, coinContainter) }
    }

    fun setupUI() {
        // If the stage has no actors yet, maxBy returns null and 0 is used as the base.
        val maxZIndex = this.actors.maxBy { it.zIndex }?.zIndex ?: 0
        zones.values.forEach { it.setupZIndex(maxZIndex) }
        this += coinContainter
    }

    fun removeCoin(zone: Zone) {
        zones[zone]?.removeCoin()
    }

    fun addCoin(zone: Zone) {
        zones[zone]?.addCoin()
    }

    fun showLocalScore(zone: Zone, score: Double) {
        zones[zone]?.showLocalScore(score)
    }

    /**
     * unproject writes stage coordinates back into temp. hit only returns touchable actors, and
     * each handler whose clickArea is that actor is told about the drag.
     */
    override fun touchDragged(screenX: Int, screenY: Int, pointer: Int): Boolean {
        temp.set(screenX.toFloat(), screenY.toFloat())
        val actCoords = viewport.unproject(temp)

        val zoneClicked = hit(actCoords.x, actCoords.y, true)

        zones.values.forEach {
            if (zoneClicked == it.clickArea) it.onDragged()
        }

        return super.touchDragged(screenX, screenY, pointer)
    }

    override fun dispose() {
        // The zone handlers are disposed before the music subscriptions are cleared and the base
        // stage is disposed.
        zones.values.forEach { it.dispose() }
        subs.clear()
        super.dispose()
    }

    fun getAbsX(relative: Float): Float = relative * width
    fun getAbsY(relative: Float): Float = relative * height

    fun hideHand() {
        hand.appearance(false)
    }

    /**
     * first throws NoSuchElementException when no zone has position 0. The same holds for position
     * 1 in secondZone.
     */
    val firstZone: Actor? get() = zones.keys.first { it.position == 0 }.let { zones[it]?.costGroup }

    val secondZone: Actor? get() = zones.keys.first { it.position == 1 }.let { zones[it]?.costGroup }

    val firstZoneTable: Actor? get() = zones.keys.first { it.position == 0 }.let { zones[it]?.upgradePanel }

    class Background(texture: Texture) : Image(texture) {

        override fun draw(batch: Batch?, parentAlpha: Float) {

            // A null batch counts as blending enabled. The previous blending state is restored
            // after the opaque draw.
            val cache = batch?.isBlendingEnabled ?: true

            batch?.disableBlending()

            super.draw(batch, parentAlpha)

            if (cache) {
                batch?.enableBlending()
            } else {
                batch?.disableBlending()
            }
        }
    }

    /**
     * These fields are initialized after the init block runs, so setup code must not use them.
     */
    val centerInitial = Vector2()
    val center = Vector2()

    var zooming = false
    val minZoom =  0.65f

    // Pans the camera by the drift of the pinch centre, clamped to the bounds left by the current zoom.
    override fun pinch(initialPointer1: Vector2?, initialPointer2: Vector2?, pointer1: Vector2?, pointer2: Vector2?): Boolean {

        // This gives stage units per screen pixel, measured as the x distance between two screen
        // points one pixel apart.
        val pxToUnit = -screenToStageCoordinates(Vector2(1f, 1f)).x + screenToStageCoordinates(Vector2(2f, 2f)).x

        // A zero centerInitial means the start of the current pinch has not been recorded yet.
        // pinchStop sets it back to zero.
        if (centerInitial.isZero) {
            centerInitial.set(((initialPointer1?.x ?: 0f) + (initialPointer2?.x ?: 0f)) /2f, ((initialPointer1?.y ?: 0f) + (initialPointer2?.y ?: 0f)) /2f)
        }

        center.set(((pointer1?.x ?: 0f) + (pointer2?.x ?: 0f)) /2f, ((pointer1?.y ?: 0f) + (pointer2?.y ?: 0f)) /2f)
        // The pan is the drift of the midpoint, converted to stage units. The y sign is flipped
        // because screen y grows downward.
        val dx = (-center.x + centerInitial.x)*pxToUnit
        val dy = (center.y - centerInitial.y)*pxToUnit

        // The vertical slack is height/2 × (1 − zoom). For example, with height 100 and zoom 0.65,
        // maxY = 50 − 32.5 = 17.5.
        val maxY = height/2 - (height/2 * (camera as OrthographicCamera).zoom)

        val camWidth = Gdx.graphics.width  * 1.0f

        // This adds the horizontal margin that the screen aspect leaves hidden. For example, with
        // width 200, height 100 and a 1600×1000 screen, (200 − 160)/2 × 0.65 + 17.5 = 30.5.
        val maxX = (width - height * camWidth/Gdx.graphics.height )/2 *(camera as OrthographicCamera).zoom + maxY

        val clampedY = MathUtils.clamp(dy, -maxY, maxY)

        val clampedX = MathUtils.clamp(dx, -maxX, maxX)

        camera.position.set(clampedX + width/2, clampedY + height/2, 0f)

        return super.pinch(initialPointer1, initialPointer2, pointer1, pointer2)
    }

    override fun zoom(initialDistance: Float, distance: Float): Boolean {

        (camera as OrthographicCamera).zoom = MathUtils.clamp(initialDistance / distance, minZoom, 1f)

        zooming = true

         return super.zoom(initialDistance, distance)
    }

    /**
     * When the fingers lift, zoom and camera centre return to the full view, so the next pinch
     * starts from an unpanned camera.
     */
    override fun pinchStop() {
        (camera as OrthographicCamera).zoom = 1f
        centerInitial.setZero()

        (camera as OrthographicCamera).position.set(width/2, height/2, 0f)

        zooming = false

        super.pinchStop()
    }
}
