/*
 * Configures the given card in place: sets factor to 1.0, passes Price.SCORE to type and 5.0e+19
 * to cost.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.cards.Card

object CardInfoStockPercentCardsClosure10 : ((Card)->Unit)  {
    override fun invoke(card: Card) {
        card.apply {
            factor = 1.0
            type (Price.SCORE)
            cost (5.0e+19)
        }
    }
}
