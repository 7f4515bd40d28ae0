/*
 * Applies zone 15's constants to the given Config.ZoneInfo in place, using with so each assignment
 * targets that zone's properties.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object Zone15Info : (Config.ZoneInfo) -> Unit {
    override fun invoke(zone: Config.ZoneInfo) {
        with(zone) {
            id = 15
            x = 0.47f
            y = 0.27f
            z = 13
            a = 200_000_000.0
            k = 0.469
            maxProgress = 240_000
            baseReward = 64_000_000.0
            cost = 3_100_000_000_000.0
            position = 5
            animation = SpineAnimation.zone_2_5
            parts4LVL = listOf(4, 4, 4, 4, 4)
            name = { LNG.VODKA }
            // Lower than the 150 set in zones 13 and 14.
            weight = 50
        }
    }
}
