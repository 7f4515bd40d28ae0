/*
 * Writes zone 8's fixed settings into the given ZoneInfo, changing it in place.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object Zone8Info : (Config.ZoneInfo) -> Unit {

    override fun invoke(zone: Config.ZoneInfo) {
        with(zone) {
            id=8
            animation = SpineAnimation.zone_1_8

            a = 4200000000.0
            k = 0.645

            maxProgress = 960000L
            baseReward = 1.6E6
            // 8.88E20 exceeds Long.MAX_VALUE, about 9.22E18, but a Double cost can still hold it.
            cost = 8.88E20

            x = 0.33f
            y = 0.68f
            z = 6
            position = 8
            name = { LNG.JOHN_SHOW }
        }
    }
}
