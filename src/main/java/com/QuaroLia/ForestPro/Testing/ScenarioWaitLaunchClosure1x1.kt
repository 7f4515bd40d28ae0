package com.QuaroLia.ForestPro.Testing

import io.reactivex.functions.Function

object ScenarioWaitLaunchClosure1x1: Function<Long, Boolean> {
    override fun apply(t: Long): Boolean {
        return true
    }
}
