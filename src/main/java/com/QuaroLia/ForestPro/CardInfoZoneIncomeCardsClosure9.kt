/*
 * Sets up the given Card in place: zone 1, factor 3.0, then calls type with Price.SCORE and cost
 * with 5E18.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.cards.Card

internal object CardInfoZoneIncomeCardsClosure9 : Function1<Card, Unit> {
    override fun invoke(it: Card) {
        it.run {
            zone = 1
            factor = 3.0
            type(Price.SCORE)
            cost(5E18)
        }
    }
}
