/*
 * Holds a mutable card's settings and exposes them through the StoreCard properties, evaluating
 * the name and description lambdas on each read.
 */
package com.QuaroLia.ForestPro.models.cards

import com.QuaroLia.ForestPro.UI
import com.QuaroLia.ForestPro.models.Price

open class Card() : StoreCard {
    var id: Int = 0
    var immortal: Boolean = false
    var isTimeLapseCard: Boolean = false
    /**
     * Ownership check supplied from outside, which reports false until it is replaced.
     */
    var exists: () -> Boolean = { false }


    var zone = -1

    var price: Price = Price()
    var factor: Double = 1.0
    var icon: String = UI.card_zone()
    var name: ()-> String = { "" }
    var description: ()-> String = { "" }


    /**
     * Writes into the existing price object instead of replacing it, so anyone holding cardPrice
     * sees the new value.
     */
    fun type(x:Int){
        price.type = x
    }
    fun cost(x:Double){
        price.cost = x
    }


    override val cardId: Int
        get() = id
    override val cardFactor: Double
        get() = factor
    override val isTimelapse: Boolean
        get() = isTimeLapseCard
    override val cardIcon: String
        get() = icon
    override val cardPrice: Price
        get() = price
    override val cardDescription: String
        get() = description()
    override val cardName: String
        get() = name()
}
