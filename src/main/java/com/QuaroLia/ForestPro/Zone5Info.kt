/*
 * Writes zone 5's fixed settings into the given ZoneInfo, changing it in place.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object Zone5Info : (Config.ZoneInfo) -> Unit {

    override fun invoke(zone: Config.ZoneInfo) {
        with(zone) {
            id=5
            animation = SpineAnimation.zone_1_5

            a = 200000000.0
            k = 0.469

            maxProgress = 240000L
            baseReward = 3.2E7
            // 9.0E8 is 900,000,000, about 28 times the baseReward of 3.2E7 (32,000,000).
            cost = 9.0E8

            x = 0.47f
            y = 0.27f
            z = 13
            position = 5
            name = { LNG.ARTIST }
        }
    }
}
