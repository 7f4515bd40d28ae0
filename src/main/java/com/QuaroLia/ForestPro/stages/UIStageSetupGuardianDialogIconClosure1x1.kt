package com.QuaroLia.ForestPro.stages

internal object UIStageSetupGuardianDialogIconClosure1x1 : () -> Unit {
    override fun invoke() {

    }
}
