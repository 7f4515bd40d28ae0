/*
 * Configures the given card in place: sets factor to 2.0, passes Price.SCORE to type and 50000.0
 * to cost.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.cards.Card

object CardInfoGlobalSpeedCardsClosure2 : ((Card)->Unit)  {
    override fun invoke(card: Card) {
        card.apply {
            factor = 2.0
            type (Price.SCORE)
            cost (50000.0)
        }
    }
}
