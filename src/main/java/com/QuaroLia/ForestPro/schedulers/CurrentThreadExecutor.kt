/*
 * Collects submitted tasks and runs them only on the thread that calls runTasks.
 */
package com.QuaroLia.ForestPro.schedulers

import java.util.LinkedList
import java.util.concurrent.Executor

// Executor which allow run task manually
class CurrentThreadExecutor : Executor {

    val tasks = LinkedList<Runnable>()
    val runnableTasks = LinkedList<Runnable>()

    override fun execute(r: Runnable) {
        synchronized(tasks) {
            tasks.add(r)
        }
    }

    fun runTasks() {
        // The queue is copied and cleared under the lock, so tasks run outside it and any queued
        // meanwhile wait for the next call.
        synchronized(tasks) {
            runnableTasks.clear()
            runnableTasks.addAll(tasks)
            tasks.clear()
        }

        runnableTasks.forEach { it.run() }
    }
}
