/*
 * Builds a simple scenario that calls showAviator on the stage from within a list scenario.
 */
package com.QuaroLia.ForestPro.Testing

val AviatorCommand: ListScenario.() -> Unit = { simple { with(stage) {
    showAviator()
} } }
