/*
 * Claims the daily bonus through the dialog's debug-tagged button and checks how the prize is
 * applied, the notification and alert, the rule of one claim a day, and the multipliers of score
 * cards four and six. takeDailyBonus opens the dialog, lets a frame build it, fires the button's
 * last click listener and then runs half a second of frames, so the dialog can close before the
 * tests read state. Tests set dailyManager fields or use the timelapse command to make a bonus
 * claimable again.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.Testing.scenario
import com.QuaroLia.ForestPro.stages.UIStage
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DailyBonusTest {

    private fun TestGame.takeDailyBonus() {
        presenter.onDailyButtonClicked()
        frames()
        // Calls the last ClickListener with an empty event at 0,0, which skips hit-testing and
        // input handling.
        main.ui!!.currentDialog!!.findActor<TextButton>(UIStage.DIALOG_BUTTON_DEBUG).listeners
                .filterIsInstance<ClickListener>().last().clicked(InputEvent(), 0f, 0f)
        frames(0.5f)
    }

    @Test
    fun theDailyBonusAppliesTheDaysPrizeAndShowsIt() {
        val game = game()
        game.state.mission = Missions.values().size
        game.state.stock = 100.0
        game.frames(0.5f)
        val ui = game.main.ui!!
        assertTrue(ui.dailyAlert.isVisible)
        game.takeDailyBonus()
        // The first day's prize raises stock from 100 to 130.
        assertEquals(130.0, game.state.stock, 1e-9)
        assertNull(ui.currentDialog)
        // cards[0] is the first day's card, and its description must appear as a label in the
        // notification.
        val card = game.main.context.inject<PrizeInfo>().cards[0]
        assertTrue(ui.currentNotification!!.all().filterIsInstance<Label>().any { it.text.toString() == card.description() })
        assertFalse(ui.dailyAlert.isVisible)
    }

    @Test
    fun aSecondDailyBonusTheSameDayGivesNothingTheNextDayTheNextPrize() {
        val game = game()
        game.state.score = 100.0
        game.takeDailyBonus()
        val stock = game.state.stock
        game.takeDailyBonus()
        // A second claim on the same day leaves currentBonus at 1 and changes neither score nor
        // stock.
        assertEquals(1, game.state.dailyManager.currentBonus)
        assertEquals(100.0, game.state.score, 0.0)
        assertEquals(stock, game.state.stock, 0.0)
        scenario(game.main.context, "timelapse 25")
        game.render { game.main.ui!!.dailyAlert.isVisible }
        game.takeDailyBonus()
        // The second day's prize turns a score of 100 into 160.
        assertEquals(160.0, game.state.score, 1e-9)
    }

    @Test
    fun scoreCardsFourAndSixMultiplyAsTheirLabelsSay() {
        val game = game()
        val cards = game.main.context.inject<PrizeInfo>().cards
        for (day in listOf(3, 5)) {
            game.state.dailyManager.currentBonus = day
            // lastBonus 0 makes a claim possible; currentBonus counts from zero, so days 3 and 5
            // are cards four and six.
            game.state.dailyManager.lastBonus = 0
            game.state.score = 100.0
            game.takeDailyBonus()
            // Dropping the first character of the card's name leaves the number that the label
            // shows, and the score must be that number times 100.
            assertEquals(cards[day].name.drop(1).toDouble() * 100, game.state.score, 1e-9)
        }
    }
}
