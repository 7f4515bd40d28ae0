/*
 * Simulates a click on the actor that belongs to the stage's guardian.
 */
package com.QuaroLia.ForestPro.Testing

import unnamed.simulateClick

val ClickGuardian: SimpleScenario.() -> Unit = { with(stage.guardian.actor) {
    simulateClick()
} }
