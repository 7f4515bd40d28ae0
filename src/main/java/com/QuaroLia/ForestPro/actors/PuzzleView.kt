/*
 * Builds a square puzzle picture for a zone by slicing the zone's atlas region into equal tiles,
 * one per entry of zone.parts, and tinting each tile by a level derived from that entry. The tiles
 * are laid out in a Table over a background image, and the group takes the table's size.
 * WithReward adds a reward panel, label and icon on top of the finished table.
 */
package com.QuaroLia.ForestPro.actors

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.IconProvider
import com.QuaroLia.ForestPro.UI
import com.QuaroLia.ForestPro.color4Lvl
import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.Zone
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.Table
import ktx.actors.plusAssign
import ktx.inject.Context
import unnamed.getAtlas
import kotlin.math.sqrt

open class PuzzleView(val context: Context, val zone: Zone) : Group() {
    val skin: Skin = context.provider<Skin>()()
    val am = context.provider<AssetManager>()()

    lateinit var table: Table

    lateinit var regions: com.badlogic.gdx.utils.Array<TextureRegion>
    lateinit var parts: List<PuzzlePartView>


    init {
        val background = Image(skin.getDrawable(UI.puzzle_background()))
        table = Table()
        // Tiles per side; for example, 9 parts gives 3.
        val size = sqrt(zone.parts.size.toDouble()).toInt()

        regions = com.badlogic.gdx.utils.Array<TextureRegion>(zone.parts.size)
        val parts = am.getAtlas(Cfg.config.textures.puzzleAtlas).findRegion(zone.id.toString())
        // Cut the zone's picture into size x size square tiles, row by row
        val regionW = parts.packedWidth / size
        for (y in 0 until size) {
            for (x in 0 until size) {
                val tr = TextureRegion(parts, x * regionW, y * regionW, regionW, regionW)
                regions.add(tr)
            }
        }


        // createPartView reads regions by index, so regions must be filled first; part i gets the
        // i-th tile in row order.
        this.parts = zone.parts.indices.map { createPartView(zone, it) }

        var h = 0f;

        for (i in this.parts.indices) {
            val part = this.parts[i]
            table.add(part)
            h = part.height
            // Ends a row after every size-th part, at indexes 2, 5 and 8 when size is 3.
            if (i % size == size - 1) table.row()
        }
        h *= size
        // The table is made square, using the last part's height times size.
        table.setSize(h, h)

        this += background
        this += table

        // The group's bounds follow the table, not the background.
        setSize(table.width, table.height)
    }


    fun createPartView(zone: Zone, partNumber: Int): PuzzlePartView {
        val partValue = zone.parts[partNumber].toInt()
        val view = PuzzlePartView(regions[partNumber])
        // A part marked with 1 is shown one level above the zone's global level
        view.setLevel(if (partValue == 1) zone.globalLVL + 1 else zone.globalLVL)
        return view
    }


    class PuzzlePartView(texture: TextureRegion) : Image(texture) {
        var currentLevel: Int = 0

        fun setLevel(level: Int) {
            val c = color4Lvl(level)
            // When color4Lvl gives null the tile is hidden rather than tinted, but currentLevel is
            // still recorded.
            if (c == null) setVisible(false)
            else  color = c
            currentLevel = level
        }
    }

    class WithReward(context: Context, zone: Zone) : PuzzleView(context, zone) {
        init {
            val reward = zone.rewardForGlobalLevel
            if (reward > 0) {
                val skin = context.provider<Skin>()()
                val background = Image(skin.getDrawable(UI.reward_global_panel()))
                // Pins the panel to the table's top-right corner, using the size set in the parent
                // init, which runs before this block.
                background.setPosition(table.width - background.width, table.height - background.height)
                // A reward of 2 shows as "+200%".
                val rewardText = "+${reward}00%"

                val rewardLabel = Label(rewardText, Label.LabelStyle(Cfg.whiteFont, Color.WHITE))
                rewardLabel.setPosition(background.x + background.width / 2f - rewardLabel.width / 2f, background.y + background.height / 2f - rewardLabel.height / 2f)

                val smallIcon = context.provider<Skin>()().let { IconProvider(it).getPriceSmallIcon(Price.SCORE) }

                // Places the icon just left of the label, at the label's y.
                smallIcon.setPosition(rewardLabel.x - smallIcon.width, rewardLabel.y)


                table += background
                table += rewardLabel
                table += smallIcon
            }
        }
    }
}
