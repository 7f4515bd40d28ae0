/*
 * Handles one tap during the instruction dialog by raising the count, showing it against the
 * maximum and asking the stage to show things in the group's parent.
 */
package com.QuaroLia.ForestPro.stages

import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import java.util.concurrent.atomic.AtomicReference
import ktx.scene2d.KVerticalGroup

internal class InstructionDialogTap(
    private val group: KVerticalGroup,
    private val counter: Label,
    private val stage: UIStage,
    private val count: AtomicReference<Int?>,
    private val maxCount: Int,
    private val button: TextButton
): () -> Unit {
    override fun invoke() {
        // The count must be non-null before the first tap; with a maxCount of 10, a count of 3
        // becomes 4 and shows "4 / 10".
        count.set(count.get()!! + 1)
        counter.setText(count.get().toString() + " / " + maxCount)
        val parent = group.parent
        stage.showThings(parent)
    }
}
