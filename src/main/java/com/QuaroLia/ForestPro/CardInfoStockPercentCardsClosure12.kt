/*
 * Configures the given card in place: factor becomes 2.0, type receives Price.SCORE and cost
 * receives 5e+28.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.cards.Card

object CardInfoStockPercentCardsClosure12 : ((Card)->Unit)  {
    override fun invoke(card: Card) {
        card.apply {
            factor = 2.0
            type (Price.SCORE)
            cost (5e+28)
        }
    }
}
