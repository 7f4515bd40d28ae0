/*
 * Sets the state back to a fixed baseline. Every card in cardManager.all is marked false. Each
 * ground's zones and guardian are reset. Score, stock and counters go to zero, gems to 500 and
 * free spins to Cfg.MAX_SPINS. The daily bonus is cleared.
 */
package com.QuaroLia.ForestPro.Testing

import com.QuaroLia.ForestPro.Cfg

val ResetState: SimpleScenario.() -> Unit = { with(state) {
    with(cardManager) {
        for (card in all) {
            // put only overwrites the ids in all, so cardState entries for any other ids keep
            // their values.
            cardState.put(card.id, false)
        }
    }
    for (ground in grounds) {
        ground.resetZones()
        ground.resetGuardian()
    }
    stockPercent = Cfg.STOCK_PERCENT_DEFAULT
    score = 0.0; stock = 0.0; gems = 500.0
    mission = 0; chests = 0
    marketRated = false
    with(dailyManager) {
        checked = false; currentBonus = 0; lastBonus = 0
    }
    freeSpins = Cfg.MAX_SPINS
    instructorAttempts = 0.0
    for (zone in zones) {
        // The parts are zeroed by index in place, so each zone keeps its parts array and its size.
        for (i in 0 until zone.parts.size) {
            zone.parts[i] = 0
        }
        zone.globalLVL = 0
    }
} }
