/*
 * Advances every zone of a ground on each tick. Each zone's income multiplies a state factor, the
 * guard bonus and the card income for its position, and its speed uses the card speed factors.
 * guardTime counts down by dt and doubles income while it is positive. Guard and instructor
 * positions and the guard's maximum time come from config by id, with 0 as the fallback.
 */
package com.QuaroLia.ForestPro.models

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.models.cards.CardManager

class Ground(val zones: MutableList<Zone> = mutableListOf()) {
    var id: Int = 0

    var guardTime = 0L

    fun update(dt: Long, stateFactor: Double, cm: CardManager) {
        // update each zone of ground
        zones.forEach { updateZone(dt, stateFactor, cm, it) }
        // update and decrease guard healing
        if (guardTime > 0) {
            // This may go below zero on the last tick, but getGuardFactor only tests > 0.
            guardTime -= dt
        }
    }

    fun updateZone(dt: Long, stateFactor: Double, cm: CardManager, zone: Zone) {
        // For example, 1.5 state × 2 guard × 1.2 card gives 3.6 income.
        zone.update(dt,
                stateFactor * getGuardFactor() * cm.getIncomeFactor(zone.position),
                cm.getGlobalSpeedFactor() * cm.getSpeedFactor(zone.position),
                cm.isAutoCollect(zone.position)
        )
    }

    fun getGuardFactor(): Int = (if (guardTime > 0) 2 else 1) * 1

    fun resetZones() {
        zones.forEach { it.reset() }
    }

    fun resetGuardian() {
        guardTime = 0
    }

    fun getGuardX() = Cfg.config.groundById[id]?.guardian?.x ?: 0f
    fun getGuardY() = Cfg.config.groundById[id]?.guardian?.y ?: 0f
    fun getInstructorX() = Cfg.config.groundById[id]?.instructor?.x ?: 0f
    fun getInstructorY() = Cfg.config.groundById[id]?.instructor?.y ?: 0f
    val guardMaxTime get() = Cfg.config.groundById[id]?.guardian?.maxTime ?: 0L
}
