/*
 * Base for single-step test scenarios: subclasses supply process, while the presenter and
 * interactor are injected from the context once at construction, and stage, ui and state are
 * re-read through them on each access.
 */
package com.QuaroLia.ForestPro.Testing

import com.QuaroLia.ForestPro.extensions.subscribeOnScene
import com.QuaroLia.ForestPro.interactors.MainInteractor
import com.QuaroLia.ForestPro.models.State
import com.QuaroLia.ForestPro.presenters.Presenter
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage

import io.reactivex.Observable

import ktx.inject.Context

abstract class SimpleScenario(val context: Context): Scenario {
    val presenter = context.inject<Presenter>()
    val interactor = context.inject<MainInteractor>()

    abstract fun process()
    override fun context() = context
    /**
     * Deferred: process runs only when the Observable is subscribed, then emits true; an exception
     * from process arrives as onError.
     */
    override fun launch() = Observable
        .fromCallable {
            process()
            true
        }
        .subscribeOnScene()

    val stage: MainStage get() = presenter.stage
    val ui: UIStage get() = presenter.ui
    val state: State get() = interactor.state
}
