/*
 * Simulates a click on the gem bookmark; the current dialog must be a ShopView, or the cast
 * throws.
 */
package com.QuaroLia.ForestPro.Testing

import com.QuaroLia.ForestPro.actors.ShopView
import unnamed.simulateClick

val ClickGemBookmark: SimpleScenario.() -> Unit = { with(ui.currentDialog as ShopView) {
    gemBookmark.simulateClick()
} }
