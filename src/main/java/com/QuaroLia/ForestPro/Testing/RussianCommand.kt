package com.QuaroLia.ForestPro.Testing

object ScenarioScenarioScenarioClosure8 : (ListScenario) -> Unit {
    override fun invoke(scenario: ListScenario) {
        scenario.language("ru")
    }
}
