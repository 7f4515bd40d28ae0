package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.cards.Card

internal class CardInfoCardsInlinedApplyLambda1(private val card: Card, private val thisApply: ArrayList<*>, private val info: CardInfo, private val cardActions: Array<out (Card) -> Unit>, private val defaultCardAction: (Card) -> Unit): () -> Boolean by { info.existFunc(card.id) }
