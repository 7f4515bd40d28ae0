package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.extensions.toEString
import com.QuaroLia.ForestPro.models.cards.Card
import com.QuaroLia.ForestPro.platform.LNG

internal class CardInfoIncomeDescription(private val card: Card) : () -> String by { LNG.PROFIT_DESCRIPTION + card.factor.toEString() }
