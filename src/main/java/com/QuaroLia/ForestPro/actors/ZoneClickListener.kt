/*
 * Records the press time in touchDown and checks the elapsed time in clicked, both using the
 * system wall clock.
 */
package com.QuaroLia.ForestPro.actors

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener

// Reports a zone click only when the press was released within [delay] milliseconds.
class ZoneClickListener(private val delay:Long, private val handler: ZoneHandler, centerX: Float, centerY: Float):ClickListener() {
    var lastDown = 0L
    override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
        lastDown = System.currentTimeMillis()
        return super.touchDown(event, x, y, pointer, button)
    }

    override fun clicked(event: InputEvent?, x: Float, y: Float) {
        // Example: with delay 300, a press at 1000 ms and a click at 1250 gives 250, which is
        // reported; a click at 1400 gives 400, which is ignored.
        if(System.currentTimeMillis() - lastDown <= delay) handler.presenter.onZoneClicked(handler.zone)
    }
}
