/*
 * Writes zone 23's values into the given Config.ZoneInfo, reusing zone 13's x, y, a, k,
 * maxProgress, cost, position and animation.
 */
package com.QuaroLia.ForestPro

internal object Zone23Info : (Config.ZoneInfo) -> Unit {
    override fun invoke(zone: Config.ZoneInfo) {
        with(zone) {
            id = 23
            x = 0.45f
            y = 0.61f
            z = 5
            a = 30_000.0
            k = 0.335
            maxProgress = 55_000
            baseReward = 840_000.0
            cost = 42_000_000.0
            position = 3
            animation = SpineAnimation.zone_2_3
            parts4LVL = listOf(4, 4, 4, 4, 4)
            // Has four entries, against the five in parts4LVL; no name is assigned in this file.
            partOpenPercent = listOf(0, 100, 100, 100)
            weight = 20
        }
    }
}
