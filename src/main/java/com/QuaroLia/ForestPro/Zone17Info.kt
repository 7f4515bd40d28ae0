/*
 * Sets zone 17's properties on the Config.ZoneInfo passed to invoke; the object holds no state of
 * its own.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object Zone17Info : (Config.ZoneInfo) -> Unit {
    override fun invoke(zone: Config.ZoneInfo) {
        with(zone) {
            id = 17
            x = 0.34f
            y = 0.55f
            z = 8
            a = 400_000_000.0
            k = 0.585
            maxProgress = 360_000
            baseReward = 90_000_000.0
            // 7e19 is past Long's maximum of about 9.2e18, so this value cannot be a Long.
            cost = 70_000_000_000_000_000_000.0
            position = 7
            animation = SpineAnimation.zone_2_7
            name = { LNG.GAME }
            parts4LVL = listOf(4, 4, 4, 4, 4)
            weight = 75
        }
    }
}
