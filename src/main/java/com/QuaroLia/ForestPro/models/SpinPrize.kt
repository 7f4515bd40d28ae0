/*
 * Mutable wheel prize whose icon defaults to UI.score_prize() when each instance is created.
 */
package com.QuaroLia.ForestPro.models

import com.QuaroLia.ForestPro.PrizeInfo
import com.QuaroLia.ForestPro.UI

class SpinPrize {
    var name = ""
    var factor = 1.0
    var icon = UI.score_prize()
    var type = PrizeInfo.PrizeType.SCORE_MULTIPLY
    var description: () -> String = { "notification" }
}
