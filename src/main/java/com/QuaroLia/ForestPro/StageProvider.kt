/*
 * Contract for creating the UI stage and per-ground main stages, initialising them together and
 * switching the active main stage.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.Ground
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage

interface StageProvider {
    fun createUI(): UIStage
    fun initStages(ui: UIStage, mainStage: MainStage)
    fun createStageForGround(ground: Ground): MainStage
    fun changeMainStage(mainStage: MainStage)
}
