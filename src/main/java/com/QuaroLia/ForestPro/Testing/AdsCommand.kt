package com.QuaroLia.ForestPro.Testing

val ScenarioScenarioScenarioClosure18: ListScenario.() -> Unit = { simple { with(interactor) {
    onAdsLoaded(true)
} } }
