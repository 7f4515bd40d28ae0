/*
 * Fills a Config.ZoneInfo in place for zone 25 at position 5. The cost 31e12 equals 3.1e13, and
 * partOpenPercent lists four entries while parts4LVL lists five.
 */
package com.QuaroLia.ForestPro

internal object Zone25Info: (Config.ZoneInfo) -> Unit {
    override fun invoke(info: Config.ZoneInfo) {
        info.id = 25
        info.x = 0.47f
        info.y = 0.27f
        info.z = 12
        info.a = 2e8
        info.k = 0.469
        info.maxProgress = 240000
        info.baseReward = 1.28e8
        info.cost = 31e12

        info.position = 5
        info.animation = SpineAnimation.zone_2_5

        info.parts4LVL = listOf(4,4,4,4,4)
        info.partOpenPercent = listOf(100,0,100,100)

        info.weight = 20
    }
}
