/*
 * Sends one swipe to the presenter for each zone that state.getZones(0) returns, in the order it
 * returns them.
 */
package com.QuaroLia.ForestPro.Testing

val SwipeFirstGroundZones: SimpleScenario.() -> Unit = {
    for (zone in state.getZones(0)) {
        presenter.onZoneSwiped(zone)
    }
}
