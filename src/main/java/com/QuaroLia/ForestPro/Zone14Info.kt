/*
 * When invoked with a Config.ZoneInfo, sets each listed property on that same object to zone 14's
 * values and returns nothing.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object Zone14Info : (Config.ZoneInfo) -> Unit {
    override fun invoke(zone: Config.ZoneInfo) {
        with(zone) {
            id = 14
            x = 0.47f
            y = 0.4f
            z = 10
            a = 1_400_000.0
            k = 0.405
            maxProgress = 180_000
            baseReward = 840_000.0
            cost = 21_000_000_000.0
            // Matches the suffix of SpineAnimation.zone_2_4 on the next line.
            position = 4
            animation = SpineAnimation.zone_2_4
            parts4LVL = listOf(4, 4, 4, 4, 4)
            name = { LNG.HONEY }
            weight = 150
        }
    }
}
