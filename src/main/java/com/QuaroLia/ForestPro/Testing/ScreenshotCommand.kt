/*
 * Passes the scenario's simple function a step that saves a screenshot.
 */
package com.QuaroLia.ForestPro.Testing

object ScreenshotCommand: (ListScenario) -> Unit {
    override fun invoke(scenario: ListScenario) {
        scenario.simple { ScreenshotFactory.saveScreenshot() }
    }
}
