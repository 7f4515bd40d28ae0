package com.QuaroLia.ForestPro.stages

internal class UIStageSetupMenuDialogInlinedTableLambda3(
    private val padding: Float,
    private val stage: UIStage
): () -> Unit {
    override fun invoke() {
        stage.showLangMenu()
    }
}
