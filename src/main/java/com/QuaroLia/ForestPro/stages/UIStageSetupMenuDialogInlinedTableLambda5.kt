package com.QuaroLia.ForestPro.stages

internal class UIStageSetupMenuDialogInlinedTableLambda5(
    private val padding: Float,
    private val stage: UIStage
): () -> Unit {
    override fun invoke() {
        stage.presenter.onAbortClicked()
    }
}
