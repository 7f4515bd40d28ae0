/*
 * Invoking this object gives a card factor 2.0, stock price type and cost 1e6.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.cards.Card

internal object CardInfoGlobalIncomeCardsClosure10 : (Card) -> Unit by {
    it.factor = 2.0
    it.type(Price.STOCK)
    it.cost(1e6)
}
