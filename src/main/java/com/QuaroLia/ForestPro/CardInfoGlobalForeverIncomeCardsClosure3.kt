/*
 * Gives a card factor 2.0 priced in gems at 1100, twice the 550 of Closure2.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.cards.Card

internal object CardInfoGlobalForeverIncomeCardsClosure3 : (Card) -> Unit by {
    it.factor = 2.0
    it.type(Price.GEMS)
    it.cost(1100.0)
}
