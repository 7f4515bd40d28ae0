/*
 * Represents a gem purchase whose name and description are recomputed on every read, and the
 * description lambda receives this card.
 */
package com.QuaroLia.ForestPro.models.cards

import com.QuaroLia.ForestPro.actors.CardPattern
import com.QuaroLia.ForestPro.models.Price

class BuyGemCard(
    var idCard : String,
    val name:()->String,
    val description:BuyGemCard.()->String,
    var count:Int
) : CardPattern {
    override val cardPrice: Price
        get() = price

    override val cardName: String
        get() = name()
    override val cardDescription: String
        get() = description(this)

    /**
     * Starts at zero cost, and cardPrice returns whatever price is stored here.
     */
    var price = Price(Price.REAL,0.0,"USD")

}
