/*
 * Writes zone 18's settings into the given Config.ZoneInfo in place when invoked.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object Zone18Info : (Config.ZoneInfo) -> Unit {
    override fun invoke(zone: Config.ZoneInfo) {
        with(zone) {
            id = 18
            x = 0.33f
            y = 0.68f
            z = 6
            a = 4_200_000_000.0
            k = 0.645
            maxProgress = 960_000
            baseReward = 3_200_000.0
            // 8.88e26 is far beyond Long's range; as a Double it is stored to about 15 to 17
            // significant digits.
            cost = 888_000_000_000_000_000_000_000.0
            position = 8
            animation = SpineAnimation.zone_2_8
            parts4LVL = listOf(4, 4, 4, 4, 4)
            name = { LNG.HACKER }
            weight = 20
        }
    }
}
