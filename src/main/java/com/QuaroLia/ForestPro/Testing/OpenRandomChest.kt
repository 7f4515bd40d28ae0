package com.QuaroLia.ForestPro.Testing

object ScenarioScenarioScenarioClosure20x2x1: (SimpleScenario) -> Unit {
    override fun invoke(scenario: SimpleScenario) {
        scenario.interactor.openRandomChest()
    }
}
