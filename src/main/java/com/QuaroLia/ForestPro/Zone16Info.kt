/*
 * Configures the supplied Config.ZoneInfo as zone 16 by assigning its properties directly inside
 * with, returning Unit.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object Zone16Info : (Config.ZoneInfo) -> Unit {
    override fun invoke(zone: Config.ZoneInfo) {
        with(zone) {
            id = 16
            x = 0.44f
            y = 0.74f
            z = 5
            a = 100_000_000.0
            k = 0.535
            maxProgress = 220_000
            baseReward = 15_600_000.0
            cost = 1_900_000_000_000_000.0
            position = 6
            animation = SpineAnimation.zone_2_6
            name = { LNG.MAFIA }
            // No weight is assigned here, so the zone keeps whatever weight it already held.
            parts4LVL = listOf(4, 4, 4, 4, 4)
        }
    }
}
