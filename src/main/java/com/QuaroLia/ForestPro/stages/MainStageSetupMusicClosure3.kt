package com.QuaroLia.ForestPro.stages

import com.badlogic.gdx.audio.Music
import io.reactivex.functions.Action

internal class MainStageSetupMusicClosure3(private val forestMusic: Music, private val melodyMusic: Music) : Action {
    override fun run() {
        forestMusic.stop()
        melodyMusic.stop()
    }

}
