/*
 * Configures the given card in place: sets factor to 3.0, passes Price.STOCK to type and 10.0 to
 * cost.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.cards.Card

object CardInfoGlobalIncomeCardsClosure7 : ((Card)->Unit)  {
    override fun invoke(card: Card) {
        card.apply {
            factor = 3.0
            type (Price.STOCK)
            cost (10.0)
        }
    }
}
