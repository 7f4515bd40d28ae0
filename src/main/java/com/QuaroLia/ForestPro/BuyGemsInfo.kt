/*
 * Builds the gem shop's fixed list of six BuyGemCard offers, each with an id, a localized title
 * and description, and a gem count.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.cards.BuyGemCard
import com.QuaroLia.ForestPro.platform.LNG

class BuyGemsInfo {
    /**
     * Titles and descriptions are lambdas, so LNG text is read when they are invoked; each
     * description begins with its card's own count, for example 300 for gems_0. Only the ads card
     * is given a price here: Price.ADS at 1.0.
     */
    val cards = listOf(
            BuyGemCard("gems_ads",
                    { LNG.BUY_GEMS_ADS },
                    { "${this.count} ${LNG.BUY_GEMS_ADS_DESCRIPTION}" }, 5)
                    .also { it.price = Price(Price.ADS, 1.0) },
            BuyGemCard("gems_0",
                    { LNG.BUY_GEMS_0 },
                    { "${this.count} ${LNG.BUY_GEMS_0_DESCRIPTION}" }, 300),
            BuyGemCard("gems_1",
                    { LNG.BUY_GEMS_1 },
                    { "${this.count} ${LNG.BUY_GEMS_1_DESCRIPTION}" }, 1000),
            BuyGemCard("gems_2",
                    { LNG.BUY_GEMS_2 },
                    { "${this.count} ${LNG.BUY_GEMS_2_DESCRIPTION}" }, 2000),
            BuyGemCard("gems_3",
                    { LNG.BUY_GEMS_3 },
                    { "${this.count} ${LNG.BUY_GEMS_3_DESCRIPTION}" }, 5000),
            BuyGemCard("gems_4",
                    { LNG.BUY_GEMS_4 },
                    { "${this.count} ${LNG.BUY_GEMS_4_DESCRIPTION}" }, 5000))
}
