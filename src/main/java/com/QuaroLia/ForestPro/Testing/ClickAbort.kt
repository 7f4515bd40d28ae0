/*
 * Sends an abort click straight to the presenter, with no UI click simulated.
 */
package com.QuaroLia.ForestPro.Testing

val ClickAbort: SimpleScenario.() -> Unit = { with(presenter) { onAbortClicked() } }
