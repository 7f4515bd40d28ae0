/*
 * Simple scenario step that hides every dialog the UI holds.
 */
package com.QuaroLia.ForestPro.Testing

val HideDialogs: SimpleScenario.() -> Unit = { ui.hideDialogs() }
