package com.QuaroLia.ForestPro.Testing

object ScenarioTapAllZonesClosure: (SimpleScenario) -> Unit {
    override fun invoke(scenario: SimpleScenario) {
        scenario.stage.zones.keys.forEach { scenario.presenter.onZoneClicked(it) }
    }
}
