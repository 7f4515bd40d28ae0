package com.QuaroLia.ForestPro.actors.ui

import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import ktx.inject.Context

class DialogButton (context: Context): TextButton("", context.inject<Skin>())
