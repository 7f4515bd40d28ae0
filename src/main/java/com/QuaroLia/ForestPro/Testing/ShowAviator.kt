package com.QuaroLia.ForestPro.Testing

val ScenarioMissionClosure8: SimpleScenario.() -> Unit = { with(stage) {
    showAviator()
} }
