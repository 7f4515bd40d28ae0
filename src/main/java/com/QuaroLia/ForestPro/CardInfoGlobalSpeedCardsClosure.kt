/*
 * Gives the card name and description lambdas that read LNG.ACCELERATION entries when invoked, and
 * assigns the icon from UI.card_speed_global().
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.cards.Card
import com.QuaroLia.ForestPro.platform.LNG

object CardInfoGlobalSpeedCardsClosure : ((Card)->Unit)  {
    override fun invoke(card: Card) {
        card.apply {
            name = {LNG.ACCELERATION}
            description = {LNG.ACCELERATION_DESCRIPTION}
            icon = UI.card_speed_global()
        }
    }
}
