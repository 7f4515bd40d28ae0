package com.QuaroLia.ForestPro

import io.reactivex.functions.Consumer

internal object MainInitAsyncClosure3 : Consumer<Throwable> {
    override fun accept(t: Throwable?) = Unit
}
