package com.QuaroLia.ForestPro.Testing

object ScenarioScenarioScenarioClosure4 : (ListScenario) -> Unit {
    override fun invoke(scenario: ListScenario) {
        scenario.reset()
    }
}
