/*
 * Mutable tuning values: gem amounts for each card id, plus guardian and aviator figures.
 */
package com.QuaroLia.ForestPro

class BusinessModel {
    var gemsForCard = listOf(
        "gems_ads" to 10,
        "gems_0" to 800,
        "gems_1" to 1600,
        "gems_2" to 5300,
        "gems_3" to 13000,
        "gems_4" to 45000
    ).toMap()
    var guardianGems = 10
    var aviatorReward = 3
}
