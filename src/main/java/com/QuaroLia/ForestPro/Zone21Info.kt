/*
 * When invoked with a Config.ZoneInfo, assigns zone 21's values to it directly and returns
 * nothing.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object Zone21Info : (Config.ZoneInfo) -> Unit {
    override fun invoke(zone: Config.ZoneInfo) {
        with(zone) {
            id = 21
            x = 0.585f
            y = 0.33f
            z = 10
            a = 50.0
            k = 0.183
            maxProgress = 6000
            baseReward = 60.0
            // cost is 10,000 times baseReward here (600,000 / 60), against 2,500 in zone 20
            // (10,000 / 4).
            cost = 600_000.0
            position = 1
            animation = SpineAnimation.zone_3_1
            parts4LVL = listOf(4, 4, 4, 4, 4)
            name = { LNG.MOLE }
            weight = 75
        }
    }
}
