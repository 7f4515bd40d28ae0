package com.QuaroLia.ForestPro.stages

internal class UIStageSetupLangMenuInlinedTableLambda2(
    private val padding: Float,
    private val stage: UIStage
): () -> Unit {
    override fun invoke() {
        stage.presenter.onLanguageChanged("es")
    }
}
