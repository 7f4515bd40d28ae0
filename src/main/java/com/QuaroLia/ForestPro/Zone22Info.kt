/*
 * Sets zone 22's properties on the supplied Config.ZoneInfo in place.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object Zone22Info : (Config.ZoneInfo) -> Unit {
    override fun invoke(zone: Config.ZoneInfo) {
        with(zone) {
            id = 22
            x = 0.36f
            y = 0.34f
            z = 11
            a = 550.0
            k = 0.26
            maxProgress = 19_000
            baseReward = 1440.0
            // cost is 5,000 times baseReward (7,200,000 / 1,440).
            cost = 7_200_000.0
            position = 2
            parts4LVL = listOf(4, 4, 4, 4, 4)
            animation = SpineAnimation.zone_3_2
            name = { LNG.OPERATOR }
            // Lower than the 75 set in zones 20 and 21.
            weight = 50
        }
    }
}
