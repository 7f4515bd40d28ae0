/*
 * List-scenario command that switches the scenario's language to the code "en".
 */
package com.QuaroLia.ForestPro.Testing

object EnglishCommand : (ListScenario) -> Unit {
    override fun invoke(scenario: ListScenario) {
        scenario.language("en")
    }
}
