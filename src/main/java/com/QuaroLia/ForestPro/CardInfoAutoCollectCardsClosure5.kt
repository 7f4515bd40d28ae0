/*
 * Invoking this object on a card sets zone 3 and cost 5,000,000.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.cards.Card

internal object CardInfoAutoCollectCardsClosure5 : (Card) -> Unit by {
    it.zone = 3
    it.cost(5_000_000.0)
}
