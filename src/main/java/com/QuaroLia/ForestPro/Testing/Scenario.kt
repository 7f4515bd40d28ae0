package com.QuaroLia.ForestPro.Testing

import io.reactivex.Observable
import ktx.inject.Context

interface Scenario {
    fun launch(): Observable<Boolean>
    fun context(): Context
}
