package com.QuaroLia.ForestPro.stages

import com.badlogic.gdx.audio.Music
import io.reactivex.functions.Consumer

internal class MainStageSetupMusicClosure(private val forestMusic: Music, private val melodyMusic: Music): Consumer<Boolean> {
    override fun accept(t: Boolean) {
        if(t) {
            forestMusic.play()
            melodyMusic.play()
        } else {
            forestMusic.pause()
            melodyMusic.pause()
        }
    }

}
