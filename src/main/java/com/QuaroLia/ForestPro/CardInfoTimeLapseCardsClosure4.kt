/*
 * Gives the card a GEMS price of 2200.0 with one-week name, description and icon.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.cards.Card
import com.QuaroLia.ForestPro.platform.LNG

internal object CardInfoTimeLapseCardsClosure4 : (Card) -> Unit {

	override fun invoke(card: Card) {
		// This is one week in milliseconds: 7 × 86,400,000 = 604,800,000, made a Double by the
		// 1000.0.
		card.factor = 7 * 24 * 60 * 60 * 1000.0
		card.type(Price.GEMS)
		card.cost(2200.0)

		card.name = { LNG.TIME_LAPSE_1W }
		card.description = { LNG.TIME_LAPSE_1W_DESCRIPTION }
		card.icon = UI.card_timelapse_1w()
	}

}
