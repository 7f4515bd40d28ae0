/*
 * Test step that asks the scenario's interactor to open a random chest.
 */
package com.QuaroLia.ForestPro.Testing

object OpenRandomChest: (SimpleScenario) -> Unit {
    override fun invoke(scenario: SimpleScenario) {
        scenario.interactor.openRandomChest()
    }
}
