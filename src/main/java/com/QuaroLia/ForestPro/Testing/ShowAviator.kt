/*
 * Calls showAviator on the stage directly, the same call that AviatorCommand wraps in simple.
 */
package com.QuaroLia.ForestPro.Testing

val ShowAviator: SimpleScenario.() -> Unit = { with(stage) {
    showAviator()
} }
