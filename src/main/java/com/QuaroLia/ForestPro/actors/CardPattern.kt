/*
 * Describes a card by name, description and price, and derives its UI material from the price
 * type.
 */
package com.QuaroLia.ForestPro.actors

import com.QuaroLia.ForestPro.UI
import com.QuaroLia.ForestPro.models.Price

interface CardPattern {

    val cardName: String
    val cardDescription: String
    val cardPrice: Price

    val material: UI get() {
        return when (cardPrice.type) {
            Price.SCORE -> UI.card_0
            Price.STOCK -> UI.card_1
            Price.CHEST -> UI.card_2
            Price.REAL -> UI.card_4
            Price.GEMS -> UI.card_3
            else -> UI.card_0
        }
    }

}
