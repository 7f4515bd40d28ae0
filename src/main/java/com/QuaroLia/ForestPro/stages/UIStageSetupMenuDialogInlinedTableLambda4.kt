package com.QuaroLia.ForestPro.stages

import com.QuaroLia.ForestPro.MailProvider

internal class UIStageSetupMenuDialogInlinedTableLambda4(
    private val padding: Float,
    private val stage: UIStage
): () -> Unit {
    override fun invoke() {
        (stage.context.inject<MailProvider>()).sendMessage()
    }
}
