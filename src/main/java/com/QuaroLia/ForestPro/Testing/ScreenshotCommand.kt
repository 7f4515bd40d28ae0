package com.QuaroLia.ForestPro.Testing

object ScenarioScenarioScenarioClosure3: (ListScenario) -> Unit {
    override fun invoke(scenario: ListScenario) {
        scenario.simple { ScreenshotFactory.saveScreenshot() }
    }
}
