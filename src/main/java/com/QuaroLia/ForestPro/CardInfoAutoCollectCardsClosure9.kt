/*
 * Invoking this object on a card sets zone 7 and cost 7e17.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.cards.Card

internal object CardInfoAutoCollectCardsClosure9 : (Card) -> Unit by {
    it.zone = 7
    it.cost(7e17)
}
