/*
 * Builds a one-row table holding a lock icon tinted by level colour and a white opened/total
 * label, sized to fit both.
 */
package com.QuaroLia.ForestPro.actors

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.UI
import com.QuaroLia.ForestPro.color4Lvl
import com.QuaroLia.ForestPro.models.PuzzleProgress
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.Table
import kotlin.math.max

/**
 * A view showing how many puzzles are opened for a level
 * <image> <opened> / <total>
 */
class PuzzleProgressView(skin: Skin, progress: PuzzleProgress) : Table() {
    init {
        val icon = Image(skin.getDrawable(UI.lvl_lock()))
        // The tint is looked up for level+1; when color4Lvl gives null the icon keeps its default
        // colour.
        color4Lvl(progress.level+1)?.let { icon.color = it }
        val label = Label("${progress.opened} / ${progress.total}", Label.LabelStyle(Cfg.whiteFont, Color.WHITE))
        add(icon)
        add(label)
        // The size is the two widths summed and the taller height, with no padding.
        setSize(
            icon.width + label.width,
            max(icon.height, label.height)
        )
    }
}
