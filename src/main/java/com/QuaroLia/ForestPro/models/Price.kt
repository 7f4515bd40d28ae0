/*
 * Price with an integer currency type taken from the companion codes, a numeric cost and a
 * free-text description.
 */
package com.QuaroLia.ForestPro.models

class Price {
    var type = SCORE
    var cost = 0.0
    var otherDescription = ""


    constructor(type: Int = SCORE, cost: Double = 0.0, otherDescription: String = "")
    {
        this.type = type
        this.cost = cost
        this.otherDescription = otherDescription
    }

    companion object {
        /**
         * Currency codes 0 to 6, stored as plain vals rather than const.
         */
        val SCORE = 0
        val STOCK = 1
        val GEMS = 2
        val CHEST = 3
        val REAL = 4
        val ADS = 5
        val FREE = 6
    }


}
