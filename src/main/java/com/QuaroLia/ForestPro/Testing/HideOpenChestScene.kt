/*
 * Test step that hides every OpenChestScene actor currently found among the UI stage's actors.
 */
package com.QuaroLia.ForestPro.Testing

import com.QuaroLia.ForestPro.actors.OpenChestScene

object HideOpenChestScene : (SimpleScenario) -> Unit {
    override fun invoke(scenario: SimpleScenario) {
        scenario.ui.actors.forEach { if(it is OpenChestScene) it.setVisible(false) }
    }
}
