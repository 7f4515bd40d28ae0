/*
 * List-scenario command that switches the scenario's language to the code "ru".
 */
package com.QuaroLia.ForestPro.Testing

object RussianCommand : (ListScenario) -> Unit {
    override fun invoke(scenario: ListScenario) {
        scenario.language("ru")
    }
}
