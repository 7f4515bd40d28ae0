package com.QuaroLia.ForestPro.stages

internal class UIStageSetupResourcesTableInlinedTableLambda1(
    private val iconSize: Float,
    private val stage: UIStage
): () -> Unit {
    override fun invoke() {
        stage.presenter.onGemPlusClicked()
    }
}
