/*
 * Writes zone 20's constants into the Config.ZoneInfo it is invoked with, in place.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object Zone20Info : (Config.ZoneInfo) -> Unit {
    override fun invoke(zone: Config.ZoneInfo) {
        with(zone) {
            id = 20
            x = 0.575f
            y = 0.465f
            z = 10
            a = 13.0
            k = 0.1
            maxProgress = 1000
            baseReward = 4.0
            cost = 10_000.0
            // Position 0 pairs with zone_3_0, and zones 21 and 22 continue the pattern with 1 and
            // 2.
            position = 0
            animation = SpineAnimation.zone_3_0
            parts4LVL = listOf(4, 4, 4, 4, 4)
            name = { LNG.AVIATOR }
            weight = 75
        }
    }
}
