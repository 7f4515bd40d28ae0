/*
 * Sets up a card for zone 0 with factor 3.0, SCORE pricing and cost 2.5E17.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.cards.Card

internal object CardInfoZoneIncomeCardsClosure4 : (Card) -> Unit {

	override fun invoke(card: Card) {
		card.zone = 0
		card.factor = 3.0
		card.type(Price.SCORE)
		card.cost(2.5E17)
	}

}
