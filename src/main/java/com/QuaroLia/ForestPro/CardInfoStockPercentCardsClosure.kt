/*
 * Sets name, description and icon; the description lambda reads factor each time it runs, so a
 * factor assigned later, such as 2.0, appears after "+".
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.extensions.toEString
import com.QuaroLia.ForestPro.models.cards.Card
import com.QuaroLia.ForestPro.platform.LNG

object CardInfoStockPercentCardsClosure : ((Card)->Unit)  {
    override fun invoke(card: Card) {
        card.apply {
            name = {LNG.STOCK_PERCENT}
            description = {LNG.STOCK_PERCENT_DESCRIPTION+" +"+factor.toEString()+"%"}
            icon = UI.card_percent()
        }
    }
}
