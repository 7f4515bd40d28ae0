/*
 * Sets up a card for zone 3 with factor 3.0, SCORE pricing and cost 1.0E22.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.cards.Card

internal object CardInfoZoneIncomeCardsClosure20 : (Card) -> Unit {

	override fun invoke(card: Card) {
		card.zone = 3
		card.factor = 3.0
		card.type(Price.SCORE)
		card.cost(1.0E22)
	}

}
