/*
 * Clicks every zone by passing each key of the stage's zones map to the presenter's zone-click
 * handler.
 */
package com.QuaroLia.ForestPro.Testing

object ClickAllZones: (SimpleScenario) -> Unit {
    override fun invoke(scenario: SimpleScenario) {
        scenario.stage.zones.keys.forEach { scenario.presenter.onZoneClicked(it) }
    }
}
