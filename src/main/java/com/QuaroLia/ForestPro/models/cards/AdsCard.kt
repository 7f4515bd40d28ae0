package com.QuaroLia.ForestPro.models.cards

import com.QuaroLia.ForestPro.UI
import com.QuaroLia.ForestPro.models.Price

/**
 * Delegates everything to the wrapped card, except material and price.
 */
class AdsCard(val card:StoreCard) : StoreCard by card {
    // Default material computed for this card, not taken from the wrapped one
    override val material: UI
        get() = super.material

    /**
     * Always an ads price, whatever price the wrapped card carries.
     */
    override val cardPrice: Price
        get() = Price(Price.ADS)
}
