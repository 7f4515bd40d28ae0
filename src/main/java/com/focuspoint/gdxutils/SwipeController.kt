/*
 * A libGDX stage that turns the pointer path of a swipe into a tapered, textured trail. touchDown
 * clears the buffers and seeds the first point, and touchDragged adds points. update also adds
 * points, once more than TIME_DELAY ms have passed since the last rebuild. Each added point runs
 * recalculateShape, which chains smooth, shape and totalShape. All buffers are allocated once in
 * init and recycled, and a zero vector marks an unused slot throughout.
 */
package main.java.com.focuspoint.gdxutils

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20
import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.utils.viewport.FillViewport
import java.util.LinkedList

/**
 * capacity sizes every buffer: with the default 12 there are 12 raw points, 24 smoothed points, 48
 * edge points and 120 strip vertices.
 */
class SwipeController(var capacity: Int = 12) : Stage(FillViewport(Gdx.graphics.width.toFloat(), Gdx.graphics.height.toFloat())) {

    var lastDragged: Long = 0L
    var thickness = 4f
    /**
     * Compared against a squared distance, so 200 means about 14.1 pixels of movement.
     */
    val TOLERANCE = 200f
    val TIME_DELAY = 20L

    val items = LinkedList<Vector2>()
    val itemsSmooth = LinkedList<Vector2>()
    val shapeItems = LinkedList<Vector2>()
    val totalShape = LinkedList<Vector3>()

    val temp = Vector2()
    val shapeRenderer = ShapeRenderer()

    /**
     * Stays zero between a clear and the next touch, which stops update from adding points.
     */
    val lastCoordinates = Vector2()

    var color = Color.WHITE
    var r: ImmediateModeRenderer20
    var texture: Texture

    init {

        shapeRenderer.setColor(Color.YELLOW)
        shapeRenderer.setAutoShapeType(true)

        for (i in 0 until capacity) {
            items.add(Vector2())
        }
        for (i in 0 until capacity * 2) {
            itemsSmooth.add(Vector2())
        }
        for (i in 0 until capacity * 4) {
            shapeItems.add(Vector2())
        }

        for (i in 0 until capacity * 10) {
            totalShape.add(Vector3())
        }
        // The renderer has no normals, has per-vertex colors and has one texture coordinate set;
        // draw relies on this layout.
        r = ImmediateModeRenderer20(false, true, 1)
        texture = Texture("img.png")

    }

    fun update() {
        // Each idle tick pushes another copy of the last position, so after capacity ticks every
        // point coincides and the trail collapses.
        if (System.currentTimeMillis() - lastDragged > TIME_DELAY) {
            if (!lastCoordinates.isZero) {
                putItem(lastCoordinates.x, lastCoordinates.y, true)
                recalculateShape()
            }
        }
    }

    fun recalculateShape() {
        smooth(items, itemsSmooth)
        shape(itemsSmooth, shapeItems)

        totalShape(itemsSmooth, shapeItems, totalShape)
        // Resetting the timer here spaces idle pushes TIME_DELAY ms apart, counted from the latest
        // drag or push.
        lastDragged = System.currentTimeMillis()
    }

    override fun touchDown(screenX: Int, screenY: Int, pointer: Int, button: Int): Boolean {
        clearItems()
        putItem()

        return super.touchDown(screenX, screenY, pointer, button)
    }

    override fun touchUp(screenX: Int, screenY: Int, pointer: Int, button: Int): Boolean {
        return super.touchUp(screenX, screenY, pointer, button)
    }

    override fun touchDragged(screenX: Int, screenY: Int, pointer: Int): Boolean {
        putItem()
        recalculateShape()

        return super.touchDragged(screenX, screenY, pointer)
    }

    fun putItem() {
        val x = Gdx.input.x.toFloat()
        // Input y grows downward while stage y grows upward, so y is flipped.
        val y = Gdx.graphics.height - Gdx.input.y.toFloat()

        putItem(x, y)

        lastCoordinates.set(x, y)
    }

    fun putItem(x: Float, y: Float, withoutTolerance: Boolean = false) {
        // An empty buffer after clearItems takes the first point in place instead of shifting.
        if (items[0].isZero) {
            items[0].set(x, y)
        } else {
            temp.set(Gdx.input.x * 1f, Gdx.graphics.height - Gdx.input.y * 1f)
            // The distance is taken from the live pointer position to the second-newest point, not
            // from x and y.
            val dst = temp.dst2(items[1])
            // A new point is started once the pointer has moved far enough; otherwise the head point just follows it
            if (withoutTolerance || dst > TOLERANCE) {
                // The oldest vector is recycled as the new head, so the buffer keeps exactly
                // capacity entries.
                val last = items.pollLast()
                last.set(x, y)
                items.addFirst(last)
            } else {
                items[0].set(x, y)
            }
        }
    }

    /**
     * Corner cutting yields two points per neighbouring pair, at 1/4 and 3/4: v=(4,8), v2=(8,4)
     * gives (5,7) and (7,5). Each write polls the head and appends at the tail.
     */
    fun smooth(input: List<Vector2>, output: LinkedList<Vector2>) {
        for (vec in output) {
            vec.set(0f, 0f)
        }

        for (i in 0 until input.size - 1) {
            val v2 = input[i + 1]
            val v = input[i]

            if (v2.isZero || v.isZero) {
                output.apply {
                    add(poll().set(0f, 0f))
                    add(poll().set(0f, 0f))
                }
            } else {
                output.apply {
                    add(poll().set(v.x * .75f + v2.x * .25f,
                            v.y * .75f + v2.y * .25f))

                    add(poll().set(v.x * .25f + v2.x * .75f,
                            v.y * .25f + v2.y * .75f))

                }
            }
        }

        // After 2(n-1) rotated writes, the two untouched slots sit at the front; both take the
        // newest point.
        output[0].set(input[0])
        output[1].set(input[0])


        // Slots built from empty raw points would stay at the origin, so they take the oldest
        // input point instead.
        for (vec in output) {
            if (vec.isZero) {
                vec.set(input[input.size - 1])
            }
        }
    }

    fun shape(input: List<Vector2>, output: LinkedList<Vector2>) {
        for (vec in output) {
            vec.set(0f, 0f)
        }

        for (i in 0 until input.size - 1) {
            val left = input[i]
            val right = input[i + 1]
            // Width tapers along the trail: with thickness 4 and 48 outputs, i=0 gives 9.6 and
            // i=10 gives 5.6.
            val thick = thickness * (output.size - i * 2f) / 20

            output[i * 2].set(right)
                    .sub(left)
                    .nor()
                    .rotate90(1)
                    .scl(thick)
                    .add(left)

            output[i * 2 + 1].set(right)
                    .sub(left)
                    .nor()
                    .rotate90(-1)
                    .scl(thick)
                    .add(left)
        }

        val th = thickness * 5

        // Both head slots get the same point, pushed 5×thickness beyond input[0] away from
        // input[2], forming a pointed tip; input needs at least three points.
        output[0].set(input[1])
                .sub(input[2])
                .nor()
                .scl(th)
                .add(input[0])

        output[1].set(input[1])
                .sub(input[2])
                .nor()
                .scl(th)
                .add(input[0])
    }

    // Builds triangle strip vertices: forward along one edge, then back along the other
    fun totalShape(centers: LinkedList<Vector2>, shapes: LinkedList<Vector2>, output: LinkedList<Vector3>) {
        // Centers get z=1 and edge points z=0, and draw uses z as the texture coordinate.
        var backPairs = 0
        var forwardVertices = 0

        for (i in 0 until centers.size) {
            try {
                output[i * 2].set(centers[i].x, centers[i].y, 1f)
                output[i * 2 + 1].set(shapes[i * 2].x, shapes[i * 2].y, 0f)
                forwardVertices += 2
            } catch (e: Exception) {

            }
        }

        // The return pass starts right after the forward vertices and pairs each center with its
        // other-side offset: with capacity 12 this fills indices 48 to 95.
        for (i in centers.size - 1 downTo 0) {
            try {
                output[backPairs * 2 + forwardVertices].set(centers[i].x, centers[i].y, 1f)
                output[backPairs * 2 + forwardVertices + 1].set(shapes[i * 2 + 1].x, shapes[i * 2 + 1].y, 0f)
                backPairs += 1
            } catch (e: Exception) {

            }
        }
    }

    /**
     * shapeItems is not reset here, because shape overwrites all its entries on each rebuild.
     */
    fun clearItems() {
        lastCoordinates.set(0f, 0f)
        items.forEach { it.set(0f, 0f) }
        itemsSmooth.forEach { it.set(0f, 0f) }
        totalShape.forEach { it.set(0f, 0f, 0f) }
    }

    override fun draw() {

        Gdx.gl.glEnable(GL20.GL_TEXTURE_2D)
        texture.bind()
        r.begin(camera.combined, GL20.GL_TRIANGLE_STRIP);
        for (vert in totalShape) {
            // Any vertex with a zero x or y is skipped, which drops the cleared, unused slots from
            // the strip.
            if (vert.x != 0f && vert.y != 0f) {
                // Using z for both u and v samples the texture at (1,1) on the centerline and at
                // (0,0) on the edges.
                r.texCoord(vert.z, vert.z)
                r.color(color)
                r.vertex(vert.x, vert.y, 0f)
            }
        }
        r.end()

    }

    /**
     * The stage owns the shape renderer, the immediate renderer and the texture, so all three are
     * released before the stage itself.
     */
    override fun dispose() {
        shapeRenderer.dispose()
        r.dispose()
        texture.dispose()
        super.dispose()
    }


}
