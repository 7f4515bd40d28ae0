/*
 * Sets up the given Card in place: zone 0, factor 3.0, then calls type with Price.SCORE and cost
 * with 2.5E27.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.cards.Card

internal object CardInfoZoneIncomeCardsClosure6 : Function1<Card, Unit> {
    override fun invoke(it: Card) {
        it.run {
            zone = 0
            factor = 3.0
            type(Price.SCORE)
            cost(2.5E27)
        }
    }
}
