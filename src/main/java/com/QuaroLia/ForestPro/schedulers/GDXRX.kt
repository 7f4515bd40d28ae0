/*
 * Each instance points the shared scheduler at its own executor, whose queued Rx work runs on
 * runTasks.
 */
package com.QuaroLia.ForestPro.schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class GDXRX() {

    var executor = CurrentThreadExecutor()

    init {
        GDXRX.scheduler = Schedulers.from(executor)
    }

    fun runTasks() {
        executor.runTasks()
    }

    companion object {
        lateinit var scheduler: Scheduler
    }
}
