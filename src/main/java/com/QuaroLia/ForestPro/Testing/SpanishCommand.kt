/*
 * List-scenario command that switches the scenario's language to the code "es".
 */
package com.QuaroLia.ForestPro.Testing

object SpanishCommand : (ListScenario) -> Unit {
    override fun invoke(scenario: ListScenario) {
        scenario.language("es")
    }
}
