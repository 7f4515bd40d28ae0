/*
 * Mutable holder for one daily reward card's name, factor, icon, prize type and description.
 */
package com.QuaroLia.ForestPro.models

import com.QuaroLia.ForestPro.PrizeInfo

class DailyCard {
    var name = ""
    var factor = 1.0
    var icon = ""
    var type = PrizeInfo.PrizeType.SCORE_MULTIPLY
    var description: () -> String = { "notification" }
}
