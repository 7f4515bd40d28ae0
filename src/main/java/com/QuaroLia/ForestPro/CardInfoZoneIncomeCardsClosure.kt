/*
 * Sets a zone-income card's name and icon, and a description built from its zone and factor.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.extensions.toEString
import com.QuaroLia.ForestPro.models.cards.Card
import com.QuaroLia.ForestPro.platform.LNG

internal object CardInfoZoneIncomeCardsClosure : (Card) -> Unit {

	override fun invoke(card: Card) {
		card.name = { LNG.ZONE_INCOME }
		// The lambda reads zone and factor only when it is called, so values set later still show;
		// zone 1 is passed as 2.
		card.description = { LNG.ZONE_INCOME_DESCRIPTION(card.zone + 1) + card.factor.toEString() }
		card.icon = UI.card_zone()
	}

}
