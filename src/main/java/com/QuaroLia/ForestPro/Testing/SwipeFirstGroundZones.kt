package com.QuaroLia.ForestPro.Testing

val ScenarioMissionClosure10x1: SimpleScenario.() -> Unit = {
    for (zone in state.getZones(0)) {
        presenter.onZoneSwiped(zone)
    }
}
