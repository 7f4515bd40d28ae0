/*
 * Fills a Config.ZoneInfo in place for zone 24 when invoked as a function, setting its placement,
 * numeric values, a cost of 21e9 (2.1e10), animation and part settings.
 */
package com.QuaroLia.ForestPro

internal object Zone24Info: (Config.ZoneInfo) -> Unit {
    override fun invoke(info: Config.ZoneInfo) {
        info.id = 24
        info.x = 0.47f
        info.y = 0.40f
        info.z = 10
        info.a = 1.4e6
        info.k = 0.405
        info.maxProgress = 180000
        info.baseReward = 1.68e7
        info.cost = 21e9

        info.position = 4
        info.animation = SpineAnimation.zone_2_4

        info.parts4LVL = listOf(4,4,4,4,4)
        info.partOpenPercent = listOf(0,100,100,100)

        info.weight = 20
    }


}
