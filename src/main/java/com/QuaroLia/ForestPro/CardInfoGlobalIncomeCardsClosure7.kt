package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.cards.Card

object CardInfoGlobalIncomeCardsClosure7 : ((Card)->Unit)  {
    override fun invoke(p1: Card) {
        p1.apply {
            factor = 3.0
            type (Price.STOCK)
            cost (10.0)
        }
    }
}
