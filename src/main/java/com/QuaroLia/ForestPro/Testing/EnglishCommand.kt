package com.QuaroLia.ForestPro.Testing

object ScenarioScenarioScenarioClosure7 : (ListScenario) -> Unit {
    override fun invoke(scenario: ListScenario) {
        scenario.language("en")
    }
}
