package com.QuaroLia.ForestPro.Testing

import unnamed.simulateClick

val ScenarioMissionClosure3: SimpleScenario.() -> Unit = { with(stage.guardian.actor) {
    simulateClick()
} }
