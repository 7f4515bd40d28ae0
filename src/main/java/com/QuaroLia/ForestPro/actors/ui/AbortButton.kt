/*
 * Plain Button using the abort_button style of the SkinProvider's default skin, with no behavior
 * of its own.
 */
package com.QuaroLia.ForestPro.actors.ui

import com.QuaroLia.ForestPro.SkinProvider
import com.QuaroLia.ForestPro.UI
import com.badlogic.gdx.scenes.scene2d.ui.Button
import ktx.inject.Context

class AbortButton (context: Context): Button(context.inject<SkinProvider>().defaultSkin, UI.abort_button())
