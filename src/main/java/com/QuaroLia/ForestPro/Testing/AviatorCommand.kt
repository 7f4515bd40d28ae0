package com.QuaroLia.ForestPro.Testing

val ScenarioScenarioScenarioClosure14: ListScenario.() -> Unit = { simple { with(stage) {
    showAviator()
} } }
