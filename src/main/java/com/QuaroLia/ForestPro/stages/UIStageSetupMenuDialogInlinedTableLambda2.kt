package com.QuaroLia.ForestPro.stages

import ktx.scene2d.KButton

internal class UIStageSetupMenuDialogInlinedTableLambda2(
    private val button: KButton,
    private val padding: Float,
    private val stage: UIStage
): () -> Unit {
    override fun invoke() {
        stage.presenter.setSound(!button.isChecked)
    }
}
