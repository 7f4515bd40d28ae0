/*
 * Writes zone 11's settings into the given ZoneInfo. All but id, animation, baseReward and cost
 * match zone 1.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object Zone11Info : (Config.ZoneInfo) -> Unit {

    override fun invoke(zone: Config.ZoneInfo) {
        with(zone) {
            id=11
            animation = SpineAnimation.zone_2_1

            a = 50.0
            k = 0.183

            maxProgress = 6000L
            // Double zone 1's 15.0, while cost is 1000 times zone 1's 60.0.
            baseReward = 30.0
            cost = 60000.0

            x = 0.585f
            y = 0.33f
            z = 12
            position = 1
            name = { LNG.UTILIZATOR }
        }
    }
}
