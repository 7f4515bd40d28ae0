/*
 * Invoking this object on a card sets zone 5 and cost 31,000,000,000.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.cards.Card

internal object CardInfoAutoCollectCardsClosure7 : (Card) -> Unit by {
    it.zone = 5
    it.cost(31_000_000_000.0)
}
