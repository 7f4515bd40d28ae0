/*
 * Writes zone 2's settings into the given ZoneInfo. Zone 12 reuses its a, k, maxProgress and
 * placement.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object Zone2Info : (Config.ZoneInfo) -> Unit {

    override operator fun invoke(zone: Config.ZoneInfo) {
        with(zone) {
            id=2
            animation = SpineAnimation.zone_1_2

            a = 550.0
            k = 0.26

            maxProgress = 19000L
            baseReward = 360.0
            // Cost is twice baseReward here: 720.0 = 2 × 360.0.
            cost = 720.0

            x = 0.36f
            y = 0.34f
            z = 11
            position = 2
            name = { LNG.PIRATES }
        }
    }
}
