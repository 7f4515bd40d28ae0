package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.presenters.Presenter

internal class MainInitAsyncClosure1x19(val owner: MainInitAsyncClosure): () -> Unit {
    override fun invoke() {
        owner.main.context.inject<Presenter>().onBackButtonPressed()
    }
}
