package com.QuaroLia.ForestPro.stages

internal class UIStageSetupLangMenuInlinedTableLambda3(
    private val padding: Float,
    private val stage: UIStage
): () -> Unit {
    override fun invoke() {
        stage.presenter.onLanguageChanged("de")
    }
}
