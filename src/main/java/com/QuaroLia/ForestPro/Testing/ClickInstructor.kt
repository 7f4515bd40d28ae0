/*
 * Simulates a UI click on the stage's instructor.
 */
package com.QuaroLia.ForestPro.Testing

import unnamed.simulateClick

val ClickInstructor: SimpleScenario.() -> Unit = { stage.instructor.simulateClick() }
