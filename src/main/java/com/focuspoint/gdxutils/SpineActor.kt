package main.java.com.focuspoint.gdxutils

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.scenes.scene2d.Actor
import com.esotericsoftware.spine.AnimationState
import com.esotericsoftware.spine.AnimationStateData
import com.esotericsoftware.spine.Bone
import com.esotericsoftware.spine.Event
import com.esotericsoftware.spine.Skeleton
import com.esotericsoftware.spine.SkeletonData
import com.esotericsoftware.spine.SkeletonJson
import com.esotericsoftware.spine.SkeletonRenderer

/**
 * Represent a spine actor on scene2d stage.
 *
 * @constructor
 * Create SpineActor and load its skeleton data. You can get the animation/skin
 * name from UI of spine.
 *
 * @property atlas
 * The spine texture atlas
 * @property skeletonPath
 * The path to the spine .json file
 * @property scaleAtlas
 * Scale applied to the skeleton data and to the actor size.
 * @property positionProcessor
 * You can follow the spine bone position, or animation state position when calculate actor position.
 *
 */

open class SpineActor(
    val atlas: TextureAtlas,
    val skeletonPath: String,
    val scaleAtlas: Float = 1.0f,
    val initWidth: Float? = null,
    val initHeight: Float? = null,
    val positionProcessor: SpinePositionProcessor? = StaticPositionProcessor(),
) : Actor() {

    lateinit var animationState: AnimationState
    var root: Bone? = null
    lateinit var skeleton: Skeleton
    lateinit var skeletonData: SkeletonData

    init {
        setupAtlas(atlas)
    }

    /**
     * Loading spine resources is a little expensive, so the SkeletonData is
     * cached by skeleton json path and scale. If data for the same path and
     * scale is already cached it is reused, otherwise it is loaded with the
     * given atlas.
     */
    fun setupAtlas(atlas: TextureAtlas) {
        // Cache key is path then scale, so one json loaded at two scales is parsed and held twice.
        val isCached = skeletonMap.containsKey(skeletonPath) && skeletonMap[skeletonPath]?.get(scaleAtlas) != null
        if (!isCached) {
            val json = SkeletonJson(atlas).apply { scale = scaleAtlas }
            if (skeletonMap[skeletonPath] == null) skeletonMap[skeletonPath] = HashMap()
            // The atlas of the first load is bound into the cached data; later actors with the
            // same path and scale reuse it whatever atlas they pass.
            skeletonMap[skeletonPath]?.set(scaleAtlas, json.readSkeletonData(Gdx.files.internal(skeletonPath)))
        }

        // Never null here: the block above fills the entry when it is missing.
        skeletonData = skeletonMap[skeletonPath]?.get(scaleAtlas)!!
        // Example: data width 200 with scaleAtlas 0.5 gives an actor width of 100.
        setSize(skeletonData.width * scaleAtlas, skeletonData.height * scaleAtlas)

        // Set after the scaled size so these override it, and they are not scaled.
        initHeight?.let { height = it }
        initWidth?.let { width = it }

        skeleton = Skeleton(skeletonData)
        root = skeleton.rootBone
        // Root must be assigned before this call so the processor sees the new skeleton's bone.
        positionProcessor?.initPosition(this, root)
        animationState = AnimationState(AnimationStateData(skeletonData))
    }

    fun setSkeletonColor(color: Color) {
        skeleton.setColor(color)
    }

    override fun draw(batch: Batch?, parentAlpha: Float) {
        super.draw(batch, parentAlpha)
        // Remember the batch blend function so it can be restored after rendering the skeleton
        val dstFunc = batch?.blendDstFunc
        val srcFunc = batch?.blendSrcFunc
        try {
            // Order matters: advance, pose, let the processor move the root, then compute world
            // transforms so the root move shows in this frame.
            animationState.update(Gdx.graphics.deltaTime)
            animationState.apply(skeleton)
            positionProcessor?.onUpdate(this, root)
            skeleton.updateWorldTransform()
            // Any exception in update or render skips the skeleton for this frame; the blend
            // restore below still runs.
            renderer.draw(batch as PolygonSpriteBatch, skeleton)
        } catch (e: Exception) {
        }
        // The renderer can switch blend modes per slot, so the batch's previous function is put
        // back.
        if (dstFunc != null && srcFunc != null)
            batch?.setBlendFunction(srcFunc, dstFunc)
    }

    /**
     * Set animation with listener
     *
     * @param name animation name in spine
     * @param loop is it a loop animation
     * @param index set animation to the track, default track is 0.
     * @param listener called when the animation completes
     */

    fun setAnimation(name: String, loop: Boolean = false, index: Int = 0, listener: (() -> Unit)? = null) {
        skeletonData.findAnimation(name)?.let { animation ->
            animationState.setAnimation(index, animation, loop)
            // Clearing keeps only the newest listener, even when it was set for another track.
            animationState.clearListeners()
            animationState.addListener(SpineListener(listener))
        }
    }

    /**
     * Invokes the listener when an animation completes.
     */
    class SpineListener(val listener: (() -> Unit)? = null) : AnimationState.AnimationStateListener {
        override fun start(entry: AnimationState.TrackEntry) {
        }

        override fun complete(entry: AnimationState.TrackEntry) {
            // For looping animations this fires at the end of every loop.
            listener?.invoke()
        }

        override fun end(entry: AnimationState.TrackEntry) {
        }

        override fun interrupt(entry: AnimationState.TrackEntry) {
        }

        override fun dispose(entry: AnimationState.TrackEntry) {
        }

        override fun event(entry: AnimationState.TrackEntry, event: Event) {
        }
    }

    companion object {
        /**
         * Shared by all instances; cached data is never removed.
         */
        val renderer = SkeletonRenderer()
        var skeletonMap = HashMap<String, HashMap<Float, SkeletonData>>()
    }

    /**
     * Set skin by name
     *
     * @param name the skin name in spine
     */

    fun setSkin(name: String) {
        // Passes null when no skin has this name.
        skeleton.setSkin(skeletonData.skins.find {
            name == it.name
        })
    }

    fun stop() {
        // Zero mix time empties every track at once.
        animationState.setEmptyAnimations(0f)
    }

    /**
     * Set the alpha of the current animation on track 0.
     */

    fun setAnimationAlpha(alpha: Float) {
        // No effect when track 0 has no animation.
        animationState.getCurrent(0)?.alpha = alpha
    }
}
