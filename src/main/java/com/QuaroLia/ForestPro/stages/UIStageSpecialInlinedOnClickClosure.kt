package com.QuaroLia.ForestPro.stages

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener

class UIStageSpecialInlinedOnClickClosure(

): ClickListener() {
    override fun clicked(event: InputEvent, x: Float, y: Float) {

    }
}
