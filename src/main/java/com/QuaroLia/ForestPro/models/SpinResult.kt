/*
 * Picks a prize wheel result. realSpin draws a random rotation and maps the final angle onto
 * 60-degree sectors, one per configured spin. With blockJackpot, the wheel is respun at most three
 * more times while the result is the gems jackpot.
 */
package com.QuaroLia.ForestPro.models

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.PrizeInfo
import com.badlogic.gdx.math.MathUtils

class SpinResult {
    var degree = 360f
    var prize: SpinPrize = SpinPrize()

    fun spin(fromDegree: Float, blockJackpot: Boolean = false) {
        realSpin(fromDegree)
        // block jackpot
        if (blockJackpot && prize.type == PrizeInfo.PrizeType.GEMS_JACKPOT) {
            realSpin(fromDegree)
        }

        if (blockJackpot && prize.type == PrizeInfo.PrizeType.GEMS_JACKPOT) {
            realSpin(fromDegree)
        }

        if (blockJackpot && prize.type == PrizeInfo.PrizeType.GEMS_JACKPOT) {
            realSpin(fromDegree)
        }
    }

    fun realSpin(fromDegree: Float) {
        degree = MathUtils.random(1500f, 3000f)
        // For example, from 100 with degree 2000, 2100 % 360 = 300, which lands in sector index 4,
        // (240, 300].
        val endDegree = (fromDegree + degree) % 360

        // A sector is (i×60, (i+1)×60]. If no sector matches, prize keeps its previous value.
        for ((index, spinPrize) in Cfg.prizeInfo.spins.withIndex()) {
            if (endDegree > index * 60 && endDegree <= (index + 1) * 60)
                prize = spinPrize
        }
    }
}
