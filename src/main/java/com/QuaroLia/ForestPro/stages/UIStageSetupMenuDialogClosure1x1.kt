package com.QuaroLia.ForestPro.stages

internal object UIStageSetupMenuDialogClosure1x1 : () -> Unit {
    override fun invoke() {

    }
}
