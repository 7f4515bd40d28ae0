package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.cards.Card

internal object CardInfoGlobalIncomeCardsClosure : (Card) -> Unit by {
    it.name = CardInfoIncomeName
    it.description = CardInfoIncomeDescription(it)
    it.icon = UI.card_income_global()
}
