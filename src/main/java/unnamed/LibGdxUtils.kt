/*
 * Extension helpers for scene2d. Actor geometry comes from one shared polygon that each call
 * overwrites. Camera panning converts screen distances to stage units and clamps the camera center
 * to the stage. There are also asset loading shorthands, click and stage listeners, and a then
 * operator that chains actions into flat sequences.
 */
package unnamed

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.audio.Music
import com.badlogic.gdx.audio.Sound
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Polygon
import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.EventListener
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Array
import ktx.actors.plusAssign

/**
 * Scratch objects rewritten by every bounds call, so a polygon or vertex array from an earlier
 * call changes after the next one.
 */
var tempPolygon = Polygon()
var tempVertices = FloatArray(8)

// Scales a screen-space distance to stage units.
fun Float.to(stage: Stage) = (this * minOf(stage.width, stage.height)) / minOf(Gdx.graphics.width, Gdx.graphics.height)

fun Actor.centerX() = x + width / 2

fun Actor.centerY() = y + height / 2

fun Actor.setCenterPosition(x: Float, y: Float) = setPosition(x - width / 2, y - height / 2)

fun Actor.setCenterActor(actor: Actor) = setCenterPosition(actor.centerX(), actor.centerY())

/**
 * Corners after position, origin and rotation are applied, read from the shared polygon.
 */
val Actor.vertices: FloatArray get() = bounds.transformedVertices

// Returns a shared polygon instance; it is overwritten on every call.
val Actor.bounds: Polygon get() {
	// Local corners go counterclockwise: (0,0), (w,0), (w,h), (0,h). Scale is never applied.
	tempVertices[0] = 0f
	tempVertices[1] = 0f
	tempVertices[2] = width
	tempVertices[3] = 0f
	tempVertices[4] = width
	tempVertices[5] = height
	tempVertices[6] = 0f
	tempVertices[7] = height
	tempPolygon.vertices = tempVertices
	tempPolygon.setPosition(x, y)
	tempPolygon.setOrigin(originX, originY)
	tempPolygon.rotation = rotation

	return tempPolygon
}

fun Actor.overlaps(x: Float, y: Float): Boolean {
	// The x and y are in the same space as the actor's own x and y, because bounds uses those as
	// the polygon position.
	return bounds.contains(x, y)
}

fun Actor.pulse(duration: Float) {
	// Scales to 1.3 and back to 1, each step taking duration seconds, repeating until the action
	// is removed.
	this += Actions.forever(Actions.scaleTo(1.3f, 1.3f, duration) then Actions.scaleTo(1f, 1f, duration))
}

fun Stage.translate(actor: Actor) {
	// Centers the camera on the actor, kept inside the stage; an actor centered at (-20, 50) puts
	// the camera at (0, 50).
	val x = MathUtils.clamp(actor.centerX(), 0f, width)
	val y = MathUtils.clamp(actor.centerY(), 0f, height)

	camera.position.set(x, y, 0f)
}

fun Stage.translate(dx: Float, dy: Float) {
	// The dx and dy values are screen pixels, converted by to; the clamp then pulls an
	// overshooting camera back inside the stage.
	camera.translate(dx.to(this), dy.to(this), 0f)
	camera.position.set(MathUtils.clamp(camera.position.x, 0f, width), MathUtils.clamp(camera.position.y, 0f, height), 0f)
}

fun TextureAtlas.findContainsRegions(name: String): Array<TextureAtlas.AtlasRegion> {
	val array = Array<TextureAtlas.AtlasRegion>()
	// Matches by name prefix and sorts names as text, so "run10" comes before "run2".
	for (region in regions.filter { it.name.startsWith(name) }.sortedBy { it.name }) {
		array.add(region)
	}
	return array
}

fun AssetManager.loadTexture(path: String) {
	load(path, Texture::class.java)
}

fun AssetManager.loadAtlas(path: String) {
	load(path, TextureAtlas::class.java)
}

fun AssetManager.getTexture(path: String) = get<Texture>(path)

fun AssetManager.getAtlas(path: String) = get<TextureAtlas>(path)

fun AssetManager.loadMusic(path: String) {
	load(path, Music::class.java)
}

fun AssetManager.loadSound(path: String) {
	load(path, Sound::class.java)
}

inline fun Label.setText(function: () -> String) {
	setText(function())
}

/**
 * Runs the block with the actor as receiver and returns the same actor, so actor { ... }
 * configures it in place.
 */
inline operator fun Actor.invoke(action: Actor.() -> Unit): Actor = apply(action)

// Fires the listener only if the press lasted no longer than the given delay in milliseconds.
inline fun Actor.onClick(delay: Long, crossinline listener: () -> Unit): EventListener = object: ClickListener() {
	// Time of the latest press in milliseconds, replaced on every touchDown.
	var lastDown: Long = 0

	override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
		lastDown = System.currentTimeMillis()
		return super.touchDown(event, x, y, pointer, button)
	}

	override fun clicked(event: InputEvent?, x: Float, y: Float) {
		if (System.currentTimeMillis() - lastDown <= delay) {
			listener()
		}
	}
}.also(this::addListener)

fun Group.onStage(listener: (Stage?) -> Unit) {
	// A bare child actor whose setStage runs when the group gains or loses a stage, passing the
	// new stage or null to the listener.
	this += object: Actor() {
		override fun setStage(stage: Stage?) {
			super.setStage(stage)
			listener(stage)
		}
	}
}

fun Actor.onStage(listener: (Stage?) -> Unit) {
	// If the actor has no parent yet, nothing is registered.
	parent?.onStage(listener)
}

/**
 * Nested sequences are flattened, so a then b then c gives one sequence of three actions instead
 * of a sequence inside a sequence.
 */
infix fun Action.then(action: Action): SequenceAction = Actions.sequence().apply {
	addUnwrapped(this@then)
	addUnwrapped(action)
}

private fun SequenceAction.addUnwrapped(action: Action) {
	if (action is SequenceAction) {
		// Copies the children across, and the wrapper sequence itself is dropped.
		action.actions.forEach(this::addAction)
	} else {
		addAction(action)
	}
}

fun Actor.simulateClick() {
	// Each event carries only a type, so its stage, coordinates and pointer keep their defaults.
	fire(InputEvent().also { it.type = InputEvent.Type.touchDown })
	fire(InputEvent().also { it.type = InputEvent.Type.touchUp })
}

fun Group.blockClicks() {
	// Touchable.enabled makes the group a hit target, and returning true from touchDown marks the
	// press as handled. The empty touchUp replaces ClickListener's, so no click ever fires.
	touchable = Touchable.enabled
	addListener(object: ClickListener() {
		override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
			return true
		}

		override fun touchUp(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int) {
		}
	})
}
