/*
 * Fills a Config.ZoneInfo for zone 28 at position 8. The cost 888e22 equals 8.88e24, and its
 * maxProgress of 960000 is the largest among zones 24 to 28.
 */
package com.QuaroLia.ForestPro

internal object Zone28Info: (Config.ZoneInfo) -> Unit {
    override fun invoke(info: Config.ZoneInfo) {
        info.id = 28
        info.x = 0.33f
        info.y = 0.68f
        info.z = 10
        info.a = 4.2e9
        info.k = 0.645
        info.maxProgress = 960000
        info.baseReward = 6.4e6
        info.cost = 888e22

        info.position = 8
        info.animation = SpineAnimation.zone_2_8

        info.parts4LVL = listOf(4,4,4,4,4)
        info.partOpenPercent = listOf(100,0,100,100)

        info.weight = 20
    }
}
