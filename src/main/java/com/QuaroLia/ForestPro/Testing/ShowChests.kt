/*
 * Shows the chests in the open collection dialog; the current dialog must be a CollectionView, or
 * the cast throws.
 */
package com.QuaroLia.ForestPro.Testing

import com.QuaroLia.ForestPro.actors.CollectionView

val ShowChests: SimpleScenario.() -> Unit = {
    (ui.currentDialog as CollectionView).showChests()

}
