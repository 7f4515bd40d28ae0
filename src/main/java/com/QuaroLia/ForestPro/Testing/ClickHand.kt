package com.QuaroLia.ForestPro.Testing

object ScenarioTapHandClosure: (SimpleScenario) -> Unit {
    override fun invoke(scenario: SimpleScenario) {
        scenario.presenter.clickHandDebug()
    }
}
