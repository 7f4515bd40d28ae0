/*
 * Writes zone 0's fixed settings into the ZoneInfo passed to invoke, changing that object in
 * place.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object Zone0Info : (Config.ZoneInfo) -> Unit {

    override operator fun invoke(zone: Config.ZoneInfo) {
        with(zone) {
            id = 0
            animation = SpineAnimation.zone_1_0
            x = 0.575f
            y = 0.465f
            z = 9
            position = 0
            a = 13.0
            k = 0.1
            baseReward = 1.0
            // Zero cost, unlike every other zone shown.
            cost = 0.0
            maxProgress = 1000L
            // Stored as a lambda, so LNG is read each time name is called.
            name = { LNG.LEMONADE }
        }
    }
}
