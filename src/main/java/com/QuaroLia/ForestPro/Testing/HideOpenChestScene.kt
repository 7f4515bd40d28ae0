package com.QuaroLia.ForestPro.Testing

import com.QuaroLia.ForestPro.actors.OpenChestScene

object ScenarioScenarioScenarioClosure20x3 : (SimpleScenario) -> Unit {
    override fun invoke(scenario: SimpleScenario) {
        scenario.ui.actors.forEach { if(it is OpenChestScene) it.setVisible(false) }
    }
}
