package com.QuaroLia.ForestPro.Testing

val ScenarioScenarioScenarioClosure16: ListScenario.() -> Unit = { test() }
