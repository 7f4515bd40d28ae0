package com.QuaroLia.ForestPro.stages

internal class UIStageSetupResourcesTableInlinedTableLambda2(
    private val iconSize: Float,
    private val stage: UIStage
): () -> Unit {
    override fun invoke() {
        stage.showDialog(stage.setupStockInfoDialog())
    }
}
