/*
 * Labels a card as profit with a global income icon; its description lambda appends the card's
 * factor, formatted by toEString, to the localized text.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.extensions.toEString
import com.QuaroLia.ForestPro.models.cards.Card
import com.QuaroLia.ForestPro.platform.LNG

internal object CardInfoGlobalIncomeCardsClosure : (Card) -> Unit by {
    it.name = { LNG.PROFIT }
    it.description = { LNG.PROFIT_DESCRIPTION + it.factor.toEString() }
    it.icon = UI.card_income_global()
}
