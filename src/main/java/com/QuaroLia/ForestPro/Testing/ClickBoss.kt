/*
 * Simulates a UI click on the stage's boss actor through simulateClick.
 */
package com.QuaroLia.ForestPro.Testing

import unnamed.simulateClick

val ClickBoss: SimpleScenario.() -> Unit = { with(stage.boss) {
    simulateClick()
} }
