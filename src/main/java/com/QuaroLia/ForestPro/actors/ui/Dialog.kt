/*
 * Builds dialog groups: a background table with a title and an optional description, picture and
 * button, centered on its stage and able to pop in or out with a scale animation. The string
 * overload wraps the description in a centered, wrapping label and delegates to the actor
 * overload. Building a dialog plays the dialog sound.
 */
package com.QuaroLia.ForestPro.actors.ui

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.UI
import com.QuaroLia.ForestPro.actors.Appearanceable
import com.QuaroLia.ForestPro.presenters.Presenter
import com.QuaroLia.ForestPro.sound
import com.QuaroLia.ForestPro.stages.UIStage
import com.QuaroLia.ForestPro.styles
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.utils.Align

import ktx.actors.plusAssign
import ktx.inject.Context
import ktx.scene2d.KTableWidget
import ktx.scene2d.label
import ktx.scene2d.scene2d
import ktx.scene2d.table

import unnamed.blockClicks
import unnamed.setCenterPosition
import unnamed.then

class Dialog

/**
 * Returns a Group that also implements Appearanceable; callers show or hide it through appearance,
 * which runs the optional callback after the scale animation, or at once when withAnimation is
 * false.
 */
fun setupDialog(contex: Context, title: String, description: Actor? = null, picture: Actor? = null,
				button: Actor? = null, withAnimation: Boolean = true): Group {
	return object : Group(), Appearanceable {
		val table: KTableWidget = scene2d.table {
			// Dialogs with a button get the dialog_panel background; dialogs without one use
			// dialog_panel_info.
			if (button == null) background = skin.getDrawable(UI.dialog_panel_info())
			else background = skin.getDrawable(UI.dialog_panel())

			//TITLE---------------------------------------------------------------
			label(title, styles.light()) { cell ->
				cell.height(Cfg.DIALOG_TITLE_HEIGHT)
					.expandX()
					.row()
			}
			//DESCRIPTION---------------------------------------------------------
			description?.let {
				// The description is limited to 85% of the background's minimum width, for example
				// 340 for a 400-wide panel.
				add(it).expand().width(this.background.minWidth * 0.85f).row()
			}
			//PICTURE-------------------------------------------------------------
			picture?.let {
				add(it).expand().row()
			}
			//BUTTON--------------------------------------------------------------
			button?.let {
				add(it).padBottom(Cfg.DIALOG_BUTTON_HEIGHT / 2)
				it.name = UIStage.DIALOG_BUTTON_DEBUG
			}

			blockClicks()

			this@table.setSize(background.minWidth, background.minHeight)

			// Centers the dialog on the stage once it is attached to one
			this += object : Actor() {
				override fun setStage(stage: Stage?) {
					super.setStage(stage)
					this@table.stage?.let {
						// The table is centered 50 units below the stage midpoint, so on a
						// 720-high stage its vertical center is at 310.
						this@table.setCenterPosition(it.width / 2f, it.height / 2f - 50f)
					}
				}
			}
		}

		init {
			contex.provider<Presenter>().invoke().playSound(sound.dialog())
			this += table
		}

		override fun appearance(visible: Boolean, callback: (() -> Unit)?) {
			if (withAnimation) {
				// Transform must be on and the origin at the table's center for the scaling to
				// take effect and grow from the middle.
				table.isTransform = true
				table.setOrigin(table.width / 2, table.height / 2)

				if (visible) {
					table += Actions.scaleTo(0f, 0f) then
							Actions.scaleTo(1f, 1f, 0.3f, Interpolation.swingOut) then
							Actions.run { callback?.invoke() }
				} else {
					// The button is disabled first so it cannot be clicked again while the hide
					// animation runs.
					button?.touchable = Touchable.disabled
					table += Actions.scaleTo(1f, 1f) then
							Actions.scaleTo(0f, 0f, 0.3f, Interpolation.swingIn) then
							Actions.run { callback?.invoke() }
				}
			} else
				callback?.invoke()
		}
	}
}

fun setupDialog(contex: Context, title: String, description: String, picture: Actor? = null,
				button: Actor? = null, withAnimation: Boolean = true): Group =
		setupDialog(contex, title, Label(description, contex.provider<Skin>().invoke()).apply {
					setWrap(true)
					setAlignment(Align.center, Align.center)
				},
                picture, button, withAnimation)
