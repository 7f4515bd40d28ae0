/*
 * Walks the tutorial missions. JUnit builds a new test instance per method, so every test gets its
 * own game. Finishing a mission through presenter calls must advance state.mission, swap the mode
 * presenter and show that mission's text. The console scenario can also jump straight to a
 * mission. render waits up to 20 s for each presenter switch because the switch happens across
 * frames.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.Testing.scenario
import com.QuaroLia.ForestPro.presenters.CollectScoreFirstBasePresenter
import com.QuaroLia.ForestPro.presenters.UpgradeEquipmentBasePresenter
import com.QuaroLia.ForestPro.presenters.CollectScoreSecondBasePresenter
import com.QuaroLia.ForestPro.presenters.HireGuardianBasePresenter
import com.QuaroLia.ForestPro.presenters.UpgradeEquipmentUpgradePresenter
import com.QuaroLia.ForestPro.presenters.CollectScoreSecondUpgradePresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TutorialTest {

    private val game = TestGame()
    /**
     * The zone at position 0 of ground 0, which the first mission has the player equip.
     */
    private val first = game.state.getZones(0).first { it.position == 0 }

    @Test
    fun finishedMissionSwapsInTheNextPresenter() {
        game.presenter.onZoneClicked(first)
        assertTrue(game.main.ui!!.hand.isVisible)
        // Buying it finishes mission 0, so mission becomes 1 with its text shown and the stage
        // hand visible.
        game.presenter.buy(first)
        game.render { game.presenter.modePresenter is CollectScoreFirstBasePresenter }
        assertEquals(1, game.state.mission)
        assertEquals(Missions.COLLECT_SCORE_FIRST.text(), game.main.ui!!.lastText)
        assertTrue(game.main.stage!!.hand.isVisible)
    }

    @Test
    fun upgradeMissionFinishedInUpgradeMode() {
        game.state.mission = Missions.UPGRADE_EQUIPMENT()
        game.render { game.presenter.modePresenter is UpgradeEquipmentBasePresenter }
        game.presenter.buy(first)
        // Score 15 is expected to pay for the Missions.UPGRADE_EQUIPMENT.count levels checked
        // below.
        game.state.score = 15.0
        game.presenter.onLocalUpgradeCall()
        assertTrue(game.presenter.modePresenter is UpgradeEquipmentUpgradePresenter)
        game.presenter.onZoneLocalUpgrade(first)
        game.render { game.presenter.modePresenter is CollectScoreSecondUpgradePresenter }
        game.presenter.onUpgradePressStop()
        // After the press stops, the zone holds exactly the mission's count of levels.
        assertEquals(Missions.UPGRADE_EQUIPMENT.count, first.localLVL)
        game.presenter.onAbortClicked()
        assertTrue(game.presenter.modePresenter is CollectScoreSecondBasePresenter)
    }

    @Test
    fun consoleJumpsToAMission() {
        // The console command "mission 5" sets mission 5, whose mode presenter is
        // HireGuardianBasePresenter.
        scenario(game.main.context, "mission 5")
        game.render { game.presenter.modePresenter is HireGuardianBasePresenter }
        assertEquals(5, game.state.mission)
        assertEquals(Missions.HIRE_GUARDIAN.text(), game.main.ui!!.lastText)
    }
}
