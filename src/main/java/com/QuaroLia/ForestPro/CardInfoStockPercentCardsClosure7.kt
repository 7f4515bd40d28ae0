/*
 * Sets the card's factor to 2.0, its price type to STOCK and its cost to 1e14.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.cards.Card

internal object CardInfoStockPercentCardsClosure7 : (Card) -> Unit {

	override fun invoke(card: Card) {
		card.factor = 2.0
		card.type(Price.STOCK)
		card.cost(1.0E+14)
	}

}
