package com.QuaroLia.ForestPro.Testing

import io.reactivex.Observable
import ktx.inject.Context
import java.util.LinkedList

open class ListScenario(val context: Context) : Scenario {
    val list = LinkedList<Scenario>()
    fun add(scenario: Scenario) {
        list.add(scenario)
    }
    // Chains the scenarios so each one is launched after the previous one emits
    override fun launch(): Observable<Boolean> {
        // An empty list emits one true. An error from any scenario ends the chain, so later
        // scenarios never launch.
        return list.fold(Observable.just(true), {q, scenario -> q.flatMap { scenario.launch() } })
    }

    override fun context() = context
}
