/*
 * Turns each tick of a Long stream into a countdown shown on the dialog button. At zero it enables
 * the button and, based on the presenter's check of the count, wires it either to the reward path
 * or to reopening the instruction dialog, then stops the stream.
 */
package com.QuaroLia.ForestPro.stages

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.platform.LNG
import com.QuaroLia.ForestPro.sound
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicReference
import ktx.scene2d.KVerticalGroup
import main.java.com.focuspoint.gdxutils.SpineActor

internal class InstructionDialogCountdown(
    private val group: KVerticalGroup,
    private val sub: CompositeDisposable,
    private val instructor: SpineActor,
    private val stage: UIStage,
    private val count: AtomicReference<Int?>,
    private val maxCount: Int,
    private val button: TextButton
): Consumer<Long> {
    override fun accept(l: Long) {
        // A group without a stage means the dialog is gone, so clearing the disposables stops
        // later ticks from updating detached actors.
        if (group.stage == null) {
            sub.clear()
            return
        }
        // With an instructor time of 10, tick 0 shows 9 and tick 9 shows 0.
        val counter = (Cfg.config.instructor.time - l - 1)
        button.setText(counter.toString())
        if (counter == 0L) {
            button.isDisabled = false
            // The count must be non-null here or the assertion throws; the check's result picks
            // the button's label and click action.
            if (stage.presenter.checkInstructation(count.get()!!)) {
                button.setText(LNG.GET_REWARD)
                button.onClick(stage.context, sound.button) {
                    stage.hideDialogs()
                    stage.showChestNotification()
                }
            } else {
                button.setText(LNG.TRY_AGAIN)
                button.onClick(stage.context, sound.button) {
                    stage.showInstructionDialog()
                }
            }
            // Blocks further touches on the instructor and ends the subscription, so the button is
            // wired only once.
            instructor.touchable = Touchable.disabled
            sub.clear()
        }
    }
}
