/*
 * Gives a card factor 2.0 priced in gems at 4400, twice the 2200 of Closure4.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.cards.Card

internal object CardInfoGlobalForeverIncomeCardsClosure5 : (Card) -> Unit by {
    it.factor = 2.0
    it.type(Price.GEMS)
    it.cost(4400.0)
}
