package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.cards.Card

internal object CardInfoGlobalForeverIncomeCardsClosure : (Card) -> Unit by {
    it.name = CardInfoForeverIncomeName
    it.description = CardInfoForeverIncomeDescription
    it.icon = UI.card_premium()
    it.immortal = true
}
