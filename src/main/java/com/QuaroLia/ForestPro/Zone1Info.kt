/*
 * Writes zone 1's settings into the given ZoneInfo. Zone 11 copies these except id, animation,
 * baseReward and cost.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object Zone1Info : (Config.ZoneInfo) -> Unit {

    override operator fun invoke(zone: Config.ZoneInfo) {
        with(zone) {
            id = 1
            animation = SpineAnimation.zone_1_1

            a = 50.0
            k = 0.183

            maxProgress = 6000L
            baseReward = 15.0
            // Cost is four times baseReward: 60.0 / 15.0 = 4.
            cost = 60.0

            x = 0.585f
            y = 0.33f
            z = 12
            position = 1

            name = { LNG.GOLD }
        }
    }
}
