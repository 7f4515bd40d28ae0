/*
 * Hands the open shop dialog's first shown card to the presenter's card click handler.
 */
package com.QuaroLia.ForestPro.Testing

import com.QuaroLia.ForestPro.actors.ShopView

val ClickFirstShownCard: SimpleScenario.() -> Unit = { with(presenter) {
    // A null card list fails at the !! operator, and an empty list throws NoSuchElementException
    // from first().
    onCardClicked((ui.currentDialog as ShopView).shownCards_Debug?.first()!!)
} }
