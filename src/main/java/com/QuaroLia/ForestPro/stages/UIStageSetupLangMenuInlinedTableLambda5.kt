package com.QuaroLia.ForestPro.stages

internal class UIStageSetupLangMenuInlinedTableLambda5(
    private val padding: Float,
    private val stage: UIStage
): () -> Unit {
    override fun invoke() {
        stage.showMenu()
    }
}
