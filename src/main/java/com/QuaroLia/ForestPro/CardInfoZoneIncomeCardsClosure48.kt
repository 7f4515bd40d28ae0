/*
 * Sets up a card for zone 2 with factor 3.0, SCORE pricing and cost 7.5E26.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.cards.Card

internal object CardInfoZoneIncomeCardsClosure48 : (Card) -> Unit {

	override fun invoke(card: Card) {
		card.zone = 2
		card.factor = 3.0
		card.type(Price.SCORE)
		card.cost(7.5E26)
	}

}
