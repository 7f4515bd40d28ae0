/*
 * List-scenario command that simply calls the scenario's reset function.
 */
package com.QuaroLia.ForestPro.Testing

object ResetCommand : (ListScenario) -> Unit {
    override fun invoke(scenario: ListScenario) {
        scenario.reset()
    }
}
