/*
 * Writes zone 4's fixed settings into the given ZoneInfo, changing it in place.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object Zone4Info : (Config.ZoneInfo) -> Unit {

    override fun invoke(zone: Config.ZoneInfo) {
        with(zone) {
            id=4
            animation = SpineAnimation.zone_1_4

            a = 1400000.0
            k = 0.405

            maxProgress = 180000L
            baseReward = 420000.0
            // 2.1E7 is 21,000,000, fifty times the baseReward of 420,000.
            cost = 2.1E7

            x = 0.47f
            y = 0.4f
            z = 10
            position = 4
            name = { LNG.MASSAGE }
        }
    }
}
