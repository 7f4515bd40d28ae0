/*
 * Adds an id, a factor, a time-lapse flag and an icon to CardPattern for store cards.
 */
package com.QuaroLia.ForestPro.models.cards

import com.QuaroLia.ForestPro.actors.CardPattern

interface StoreCard : CardPattern {
    val cardId:Int
    val cardFactor : Double
    val isTimelapse : Boolean
    val cardIcon : String
}
