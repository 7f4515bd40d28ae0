package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.cards.Card

object CardInfoGlobalSpeedCardsClosure4 : ((Card)->Unit)  {
    override fun invoke(p1: Card) {
        p1.apply {
            factor = 2.0
            type (Price.SCORE)
            cost (50000000000.0)
        }
    }
}
