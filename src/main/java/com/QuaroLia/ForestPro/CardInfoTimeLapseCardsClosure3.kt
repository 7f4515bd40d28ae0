/*
 * Gives the card a GEMS price of 900.0 with one-day name, description and icon.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.cards.Card
import com.QuaroLia.ForestPro.platform.LNG

internal object CardInfoTimeLapseCardsClosure3 : (Card) -> Unit {

	override fun invoke(card: Card) {
		// This is one day in milliseconds: 24 × 3600 × 1000 = 86,400,000, made a Double by the
		// 1000.0.
		card.factor = 24 * 60 * 60 * 1000.0
		card.type(Price.GEMS)
		card.cost(900.0)

		card.name = { LNG.TIME_LAPSE_1D }
		card.description = { LNG.TIME_LAPSE_1D_DESCRIPTION }
		card.icon = UI.card_timelapse_1d()
	}

}
