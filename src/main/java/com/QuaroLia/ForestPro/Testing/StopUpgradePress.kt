package com.QuaroLia.ForestPro.Testing

object ScenarioUpgradeZoneClosure2: (SimpleScenario) -> Unit {
    override fun invoke(scenario: SimpleScenario) {
        scenario.presenter.onUpgradePressStop()
    }
}
