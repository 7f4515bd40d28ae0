package com.QuaroLia.ForestPro.Testing

val ScenarioAbortClosure: SimpleScenario.() -> Unit = { with(presenter) { onAbortClicked() } }
