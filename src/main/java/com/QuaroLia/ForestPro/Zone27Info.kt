/*
 * Fills a Config.ZoneInfo in place for zone 27 at position 7. Its cost 7e20 equals 700e18, and its
 * first and last part open percentages are 0.
 */
package com.QuaroLia.ForestPro

internal object Zone27Info: (Config.ZoneInfo) -> Unit {
    override fun invoke(info: Config.ZoneInfo) {
        info.id = 27
        info.x = 0.34f
        info.y = 0.55f
        info.z = 8
        info.a = 4e8
        info.k = 0.585
        info.maxProgress = 360000
        info.baseReward = 1.8e8
        info.cost = 7e20

        info.position = 7
        info.animation = SpineAnimation.zone_2_7

        info.parts4LVL = listOf(4,4,4,4,4)
        info.partOpenPercent = listOf(0,100,100,0)

        info.weight = 20
    }
}
