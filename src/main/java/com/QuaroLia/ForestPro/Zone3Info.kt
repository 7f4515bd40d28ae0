/*
 * Writes zone 3's fixed settings into the given ZoneInfo in place; nothing is returned.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object Zone3Info : (Config.ZoneInfo) -> Unit {

    override fun invoke(zone: Config.ZoneInfo) {
        with(zone) {
            id=3
            animation = SpineAnimation.zone_1_3

            a = 30000.0
            k = 0.335

            maxProgress = 55000L
            baseReward = 21000.0
            // Cost is again twice baseReward: 42000.0 = 2 × 21000.0.
            cost = 42000.0

            x = 0.45f
            y = 0.61f
            z = 7
            position = 3
            name = { LNG.TRADERS }
        }
    }
}
