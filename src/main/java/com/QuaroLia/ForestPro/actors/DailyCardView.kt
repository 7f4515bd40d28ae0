/*
 * Builds one cell of the daily-prize grid: a table with the card's icon above its name, styled by
 * comparing the cell's position with the manager's current bonus index. Cells before that index
 * are greyed and use the dark label style. The cell at the index gets the highlighted background
 * only while the manager reports the bonus available.
 */
package com.QuaroLia.ForestPro.actors

import com.QuaroLia.ForestPro.UI
import com.QuaroLia.ForestPro.models.DailyCard
import com.QuaroLia.ForestPro.models.DailyCardManager
import com.QuaroLia.ForestPro.styles
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Skin

import ktx.inject.Context
import ktx.scene2d.KTableWidget
import ktx.scene2d.Scene2DSkin
import ktx.scene2d.label

class DailyCardView(val position: Int, val context: Context, val card: DailyCard, dailyManager: DailyCardManager) {

    val view = KTableWidget(Scene2DSkin.defaultSkin).apply {

        val currentBonus = dailyManager.currentBonus
        val available = dailyManager.isAvailable()
        val skin = context.provider<Skin>()()

        // With currentBonus 3, positions 0 to 2 count as past.
        val past = position < currentBonus

        val current = currentBonus == position && available

        background = if (current) skin.getDrawable(UI.daily_a()) else skin.getDrawable(UI.daily_p())

        Image(skin.getDrawable(card.icon)).run {
            if(past) {
                color = Color.GRAY
                // Tints the table as well as the icon, so the background is greyed too.
                this@apply.color = Color.GRAY
            }
            this@apply.add(this)
        }

        row()

        label(card.name, if(past) styles.dark() else styles.light())
    }
}
