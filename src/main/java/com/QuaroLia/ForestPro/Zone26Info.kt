/*
 * Fills a Config.ZoneInfo for zone 26. Unlike zones 24, 25, 27 and 28, it leaves partOpenPercent
 * untouched, sets a name supplier returning LNG.BATMAN, and uses weight 75 instead of 20.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object Zone26Info: (Config.ZoneInfo) -> Unit {
    override fun invoke(info: Config.ZoneInfo) {
        info.id = 26
        info.x = 0.44f
        info.y = 0.74f
        info.z = 8
        info.a = 1e8
        info.k = 0.535
        info.maxProgress = 220000
        info.baseReward = 3.12e7
        info.cost = 19e15

        info.position = 6
        info.animation = SpineAnimation.zone_3_6

        info.parts4LVL = listOf(4,4,4,4,4)

        info.name = { LNG.BATMAN }

        info.weight = 75
    }
}
