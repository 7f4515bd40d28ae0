package com.QuaroLia.ForestPro.Testing

val ScenarioMissionClosure15x1: SimpleScenario.() -> Unit = { ui.hideDialogs() }
