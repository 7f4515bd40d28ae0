/*
 * Writes zone 10's settings into the given ZoneInfo, reusing zone 0's a, k, maxProgress and
 * placement.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object Zone10Info : (Config.ZoneInfo) -> Unit {

    override fun invoke(zone: Config.ZoneInfo) {
        with(zone) {
            id=10
            animation = SpineAnimation.zone_2_0

            a = 13.0
            k = 0.1

            maxProgress = 1000L
            // Twice zone 0's baseReward of 1.0; the cost is 1000.0, where zone 0's is 0.0.
            baseReward = 2.0
            cost = 1000.0

            x = 0.575f
            y = 0.465f
            z = 9
            position = 0
            name = { LNG.BOXER }
            // Only this zone and zone 12 set parts4LVL; the others leave the ZoneInfo's existing
            // value.
            parts4LVL = listOf(4, 4, 4, 4, 4)
        }
    }
}
