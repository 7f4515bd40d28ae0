package com.QuaroLia.ForestPro.Testing

object ScenarioScenarioScenarioClosure9 : (ListScenario) -> Unit {
    override fun invoke(scenario: ListScenario) {
        scenario.language("es")
    }
}
