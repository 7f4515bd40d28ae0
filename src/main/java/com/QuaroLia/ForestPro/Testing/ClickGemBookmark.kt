package com.QuaroLia.ForestPro.Testing

import com.QuaroLia.ForestPro.actors.ShopView
import unnamed.simulateClick

val ScenarioMissionClosure6: SimpleScenario.() -> Unit = { with(ui.currentDialog as ShopView) {
    gemBookmark.simulateClick()
} }
