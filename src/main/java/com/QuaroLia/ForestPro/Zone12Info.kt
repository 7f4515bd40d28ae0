/*
 * Writes zone 12's settings into the given ZoneInfo, matching zone 2 except id, animation,
 * baseReward, cost and parts4LVL.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object Zone12Info : (Config.ZoneInfo) -> Unit {

    override fun invoke(zone: Config.ZoneInfo) {
        with(zone) {
            id=12
            animation = SpineAnimation.zone_2_2

            a = 550.0
            k = 0.26

            maxProgress = 19000L
            // Double zone 2's 360.0; cost 720000.0 is 1000 times zone 2's 720.0.
            baseReward = 720.0
            cost = 720000.0

            x = 0.36f
            y = 0.34f
            z = 11
            position = 2
            // Same list as zone 10.
            parts4LVL = listOf(4, 4, 4, 4, 4)
            name = { LNG.BANDIT }
        }
    }
}
