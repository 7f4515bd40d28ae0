/*
 * Prints the skin drawable named by each UI enum constant, followed by ":OK"; a missing name makes
 * Skin.getDrawable throw.
 */
package com.QuaroLia.ForestPro.Testing

import com.QuaroLia.ForestPro.UI
import com.badlogic.gdx.scenes.scene2d.ui.Skin

object PrintUiDrawables: (SimpleScenario) -> Unit {
    override fun invoke(scenario: SimpleScenario) {
        UI.values().forEach { println("${scenario.context.inject<Skin>().getDrawable(it.toString())} :OK") }
    }
}
