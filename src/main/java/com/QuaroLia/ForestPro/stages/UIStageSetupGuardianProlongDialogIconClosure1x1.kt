package com.QuaroLia.ForestPro.stages

internal object UIStageSetupGuardianProlongDialogIconClosure1x1 : () -> Unit {
    override fun invoke() {

    }
}
