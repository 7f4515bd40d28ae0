/*
 * Wraps one simple scenario step that reports ads as loaded to the interactor.
 */
package com.QuaroLia.ForestPro.Testing

val AdsCommand: ListScenario.() -> Unit = { simple { with(interactor) {
    onAdsLoaded(true)
} } }
