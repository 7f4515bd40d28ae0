/*
 * Holds mutable remote-config values with defaults; assigning model also pushes the value to
 * modelObservable, which replays the latest one to new subscribers.
 */
package com.QuaroLia.ForestPro

import io.reactivex.subjects.BehaviorSubject

class  RemoteConfig {

    var blockRateUs = false

    var scoreCollectSound : sound = sound.coin_0
    var forestMusic : music = music.forest_0

    var aviatorTime = 180000L

    var blockJackpot = 0.5f

    var showJackpot = true

    var showDailyRevenueMultiply = true

    var model : String = ""
        set(value) {
            field = value
            modelObservable.onNext(value)
        }
    val modelObservable = BehaviorSubject.create<String>()

}
