/*
 * Test step that tells the presenter the upgrade press has stopped.
 */
package com.QuaroLia.ForestPro.Testing

object StopUpgradePress: (SimpleScenario) -> Unit {
    override fun invoke(scenario: SimpleScenario) {
        scenario.presenter.onUpgradePressStop()
    }
}
