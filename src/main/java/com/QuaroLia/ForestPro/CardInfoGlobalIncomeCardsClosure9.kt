/*
 * Configures the given card in place: factor becomes 4.0, type receives Price.STOCK and cost
 * receives 100000.0.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.cards.Card

object CardInfoGlobalIncomeCardsClosure9 : ((Card)->Unit)  {
    override fun invoke(card: Card) {
        card.apply {
            factor = 4.0
            type (Price.STOCK)
            cost (100000.0)
        }
    }
}
