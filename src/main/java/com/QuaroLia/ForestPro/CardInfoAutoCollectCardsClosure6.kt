/*
 * Invoking this object on a card sets zone 4 and cost 210,000,000.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.cards.Card

internal object CardInfoAutoCollectCardsClosure6 : (Card) -> Unit by {
    it.zone = 4
    it.cost(210_000_000.0)
}
