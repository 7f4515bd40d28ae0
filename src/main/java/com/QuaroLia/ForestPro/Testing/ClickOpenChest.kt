package com.QuaroLia.ForestPro.Testing

val ScenarioMissionClosure12: SimpleScenario.() -> Unit = { with(presenter) {
    onOpenChestClicked()
} }
