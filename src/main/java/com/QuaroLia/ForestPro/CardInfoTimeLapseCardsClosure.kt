/*
 * Sets isTimeLapseCard to true on the given card and changes no other field.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.cards.Card

internal object CardInfoTimeLapseCardsClosure : (Card) -> Unit {

	override fun invoke(card: Card) {
		card.isTimeLapseCard = true
	}

}
