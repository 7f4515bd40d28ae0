package com.QuaroLia.ForestPro.stages

import io.reactivex.functions.Consumer

// Errors of the music stream are ignored
internal object MainStageSetupMusicClosure2: Consumer<Throwable> {
    override fun accept(t: Throwable) = Unit

}
