/*
 * Invoking this object on a card sets zone 6 and cost 2e13.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.cards.Card

internal object CardInfoAutoCollectCardsClosure8 : (Card) -> Unit by {
    it.zone = 6
    it.cost(2e13)
}
