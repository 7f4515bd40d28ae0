/*
 * Writes zone 13's fixed settings into the Config.ZoneInfo it is invoked with, changing that
 * object in place rather than returning a new one.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object Zone13Info : (Config.ZoneInfo) -> Unit {
    override fun invoke(zone: Config.ZoneInfo) {
        with(zone) {
            id = 13
            x = 0.45f
            y = 0.61f
            z = 7
            a = 30_000.0
            k = 0.335
            maxProgress = 55_000
            baseReward = 42_000.0
            cost = 42_000_000.0
            position = 3
            animation = SpineAnimation.zone_2_3
            parts4LVL = listOf(4, 4, 4, 4, 4)
            // A lambda, so LNG.POKER is read on each call, not once here.
            name = { LNG.POKER }
            weight = 150
        }
    }
}
