/*
 * Tracks a daily bonus that cycles through the cards of a new PrizeInfo and reopens 24 hours after
 * the last opening. update() pushes whether the bonus is both available and unchecked into a
 * subject, and getNewAvailableObservable only emits when that value changes.
 */
package com.QuaroLia.ForestPro.models

import com.QuaroLia.ForestPro.PrizeInfo
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class DailyCardManager {
    var currentBonus = 0
    var lastBonus = 0L
    var checked = false
    @Transient
    private val availableSubject = BehaviorSubject.create<Boolean>()
    @Transient
    val totalDaily = PrizeInfo().cards.size

    fun onDailyOpened() {
        currentBonus++
        if (currentBonus >= totalDaily) {
            currentBonus = 0
        }
        lastBonus = System.currentTimeMillis()
        checked = false
    }

    fun isAvailable(): Boolean = System.currentTimeMillis() - lastBonus > 24 * 3600 * 1000

    fun onChecked() {
        if (isAvailable())
            checked = true
    }

    fun update() {
        availableSubject.onNext(!checked && isAvailable())
    }

    fun getNewAvailableObservable(): Observable<Boolean> = availableSubject.distinctUntilChanged()
}
