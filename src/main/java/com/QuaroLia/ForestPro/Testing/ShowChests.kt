package com.QuaroLia.ForestPro.Testing

import com.QuaroLia.ForestPro.actors.CollectionView

val ScenarioMissionClosure11: SimpleScenario.() -> Unit = {
    (ui.currentDialog as CollectionView).showChests()

}
