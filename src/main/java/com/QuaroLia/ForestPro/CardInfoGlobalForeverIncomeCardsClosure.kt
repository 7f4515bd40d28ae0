/*
 * Marks a card as forever income: it gets deferred localized name and description lambdas, a
 * premium icon and the immortal flag.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.cards.Card
import com.QuaroLia.ForestPro.platform.LNG

internal object CardInfoGlobalForeverIncomeCardsClosure : (Card) -> Unit by {
    it.name = { LNG.FOREVER_INCOME }
    it.description = { LNG.FOREVER_INCOME_DESCRIPTION }
    it.icon = UI.card_premium()
    it.immortal = true
}
