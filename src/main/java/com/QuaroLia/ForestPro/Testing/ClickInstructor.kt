package com.QuaroLia.ForestPro.Testing

import unnamed.simulateClick

val ScenarioMissionClosure13: SimpleScenario.() -> Unit = { stage.instructor.simulateClick() }
