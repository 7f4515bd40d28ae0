/*
 * Writes zone 7's fixed settings into the given ZoneInfo, changing it in place.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object Zone7Info : (Config.ZoneInfo) -> Unit {

    override fun invoke(zone: Config.ZoneInfo) {
        with(zone) {
            id=7
            animation = SpineAnimation.zone_1_7

            a = 400000000.0
            k = 0.585

            maxProgress = 360000L
            baseReward = 4.5E7
            // Past 2^53, about 9.0E15, a Double no longer holds every integer exactly, so costs
            // this large are approximate.
            cost = 7.0E16

            x = 0.34f
            y = 0.55f
            z = 8
            position = 7
            name = { LNG.KARATE }
        }
    }
}
