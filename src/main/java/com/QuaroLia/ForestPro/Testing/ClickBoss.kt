package com.QuaroLia.ForestPro.Testing

import unnamed.simulateClick

val ScenarioMissionClosure9: SimpleScenario.() -> Unit = { with(stage.boss) {
    simulateClick()
} }
