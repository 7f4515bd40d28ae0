/*
 * Writes zone 6's fixed settings into the given ZoneInfo, changing it in place.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object Zone6Info : (Config.ZoneInfo) -> Unit {

    override fun invoke(zone: Config.ZoneInfo) {
        with(zone) {
            id=6
            animation = SpineAnimation.zone_1_6

            a = 100000000.0
            k = 0.535

            maxProgress = 220000L
            baseReward = 7.8E6
            // 1.9E12 is 1,900,000,000,000, over 2000 times zone 5's cost of 9.0E8.
            cost = 1.9E12

            x = 0.44f
            y = 0.74f
            z = 5
            position = 6
            name = { LNG.CHEMIST }
        }
    }
}
