/*
 * Gives the card a GEMS price of 300.0 with four-hour name, description and icon.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.cards.Card
import com.QuaroLia.ForestPro.platform.LNG

internal object CardInfoTimeLapseCardsClosure2 : (Card) -> Unit {

	override fun invoke(card: Card) {
		// This is four hours in milliseconds: 4 × 3600 × 1000 = 14,400,000, made a Double by the
		// 1000.0.
		card.factor = 4 * 60 * 60 * 1000.0
		card.type(Price.GEMS)
		card.cost(300.0)

		card.name = { LNG.TIME_LAPSE_4H }
		card.description = { LNG.TIME_LAPSE_4H_DESCRIPTION }
		card.icon = UI.card_timelapse_4h()
	}

}
