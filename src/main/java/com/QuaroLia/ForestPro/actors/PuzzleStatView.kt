/*
 * Fills its parent with a centred grid of reward puzzle views, one per zone from the presenter,
 * three per row. Each call to update rebuilds the grid, and every view pops in with a staggered
 * scale animation.
 */
package com.QuaroLia.ForestPro.actors

import com.QuaroLia.ForestPro.models.Zone
import com.QuaroLia.ForestPro.presenters.Presenter
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Table
import ktx.actors.plusAssign
import ktx.inject.Context
import unnamed.centerX
import unnamed.centerY
import unnamed.then

class PuzzleStatView(val context: Context, val presenter: Presenter) : Table() {
    val puzzleTable = Table()

    init {
        setFillParent(true)
        add(puzzleTable).center()
        row()
        update()
    }

    fun update() {
        // Clearing first keeps repeated updates from appending duplicate views.
        puzzleTable.clear()
        presenter.getZones().forEachIndexed { i, zone: Zone ->
            val view = PuzzleView.WithReward(context, zone)
            // Centring the origin makes each view grow from its middle.
            view.setOrigin(view.centerX(), view.centerY())
            // A view starts at scale 0, waits i*0.03 s, then grows to 1 over 0.3 s, so the fifth
            // view (i = 4) starts after 0.12 s.
            view += (Actions.scaleTo(0f, 0f) then Actions.delay(i*0.03f)) then Actions.scaleTo(1f, 1f, 0.3f, Interpolation.swingOut)
            puzzleTable.add(view).pad(10f)
            if (i % 3 == 2) puzzleTable.row()
        }
        puzzleTable.row()
    }
}
