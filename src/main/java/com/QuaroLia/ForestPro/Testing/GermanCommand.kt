package com.QuaroLia.ForestPro.Testing

val ScenarioScenarioScenarioClosure10: ListScenario.() -> Unit = { language("de") }
