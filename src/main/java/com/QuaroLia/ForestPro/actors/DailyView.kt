/*
 * Builds the full-screen daily-prizes screen. It has a large title, a scrolling grid of
 * DailyCardView cells made from the injected PrizeInfo cards, a button that asks the presenter for
 * the daily bonus, and an abort button near the bottom-left corner. Each cell reads the shared
 * DailyCardManager once, while it is being built.
 */
package com.QuaroLia.ForestPro.actors

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.PrizeInfo
import com.QuaroLia.ForestPro.actors.ui.AbortButton
import com.QuaroLia.ForestPro.models.DailyCardManager
import com.QuaroLia.ForestPro.platform.LNG
import com.QuaroLia.ForestPro.presenters.Presenter
import com.QuaroLia.ForestPro.stages.UIStage
import com.QuaroLia.ForestPro.styles
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener

import ktx.actors.plusAssign
import ktx.inject.Context
import ktx.scene2d.KTableWidget
import ktx.scene2d.Scene2DSkin
import ktx.scene2d.label
import ktx.scene2d.scrollPane
import ktx.scene2d.table
import ktx.scene2d.textButton

import unnamed.invoke

fun dailyView(context: Context, presenter: Presenter, dailyManager: DailyCardManager): KTableWidget = KTableWidget(Scene2DSkin.defaultSkin).apply {

    setFillParent(true)

    label(LNG.DAILY_PRIZES, styles.light()) {
        setFontScale(2.0f)
        it.row()
    }

    scrollPane {
        // count starts at 1 and is post-incremented, so row() follows the 4th, 8th and later
        // cards; with 6 cards the second row holds 2.
        var count  = 1

        table {
            context.provider<PrizeInfo>()()
                    .cards.forEachIndexed { position, card ->
                add(DailyCardView(position, context, card, dailyManager).view).pad(Cfg.PAD).size(150f, 175f)

                // four cards per row
                if(count++ % 4 == 0) row()
            }
        }

        // Packs the scroll pane to the grid's preferred size; its cell then expands into the space
        // between the title and the button row.
        pack()
        it.expand().row()
    }

    // One configured size serves as both the button-row height and the abort button's square side.
    val size = Cfg.config.sizes.buttonSize

    table {
        textButton(LNG.GET_A_BONUS) {
            it.expandX()
            name = UIStage.DIALOG_BUTTON_DEBUG

            addListener(object : ClickListener() {

                override fun clicked(event: InputEvent, x: Float, y: Float) {
                    presenter.getDailyBonus()
                }
            })
        }
        it.height(size)
    }

    // Added as a plain child rather than a cell, so the table layout does not move it and
    // setPosition places it at 10,10 inside the table.
    this += AbortButton(context).invoke {

        addListener(object : ClickListener() {

            override fun clicked(event: InputEvent, x: Float, y: Float) {
                presenter.onAbortClicked()
            }
        })

        setSize(size, size)
        setPosition(10f, 10f)
    }
}
