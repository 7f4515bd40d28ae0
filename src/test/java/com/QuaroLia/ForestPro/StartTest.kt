package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.presenters.BasePresenterHelper_0
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest {

    @Test
    fun startsOnGroundZeroWithTheFirstMission() {
        val game = TestGame()
        assertEquals(0, game.main.stage!!.groundId)
        assertEquals(game.state.getZones(0).toSet(), game.main.stage!!.zones.keys)
        assertTrue(game.presenter.modePresenter is BasePresenterHelper_0)
    }
}
