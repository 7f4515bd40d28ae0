/*
 * Checks that the ground button cycles from ground 0 to the night ground and the mine, then wraps
 * back to 0. Each switch builds a new main stage whose behaviour, zone handlers, zone set and
 * background texture match that ground, and the presenter's BasePresenter follows the same ground
 * id. A second test shows that nextGround goes back to ground 0 when the next ground has no zone
 * unlocked.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.presenters.BasePresenter
import com.QuaroLia.ForestPro.stages.MineStageBehavior
import com.QuaroLia.ForestPro.stages.MineZoneHandler
import com.QuaroLia.ForestPro.stages.NightStageBehavior
import com.QuaroLia.ForestPro.stages.NightZoneHandler
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GroundTest {

    @Test
    fun groundButtonGoesThroughTheNightGroundAndTheMineBackToTheFirst() {
        val game = TestGame()
        // Levelling up the first zone of ground 2 unlocks the mine, so the cycle reaches it
        // instead of wrapping after ground 1.
        game.state.getZones(2).first().setGlobalLVLUP()
        val am = game.main.context.inject<AssetManager>()

        // Each click replaces main.stage, so the stage is read again after every switch.
        game.presenter.onChangeGroundClicked()
        val night = game.main.stage!!
        assertTrue(night.stageBehavior is NightStageBehavior && night.zones.values.all { it is NightZoneHandler })
        assertEquals(game.state.getZones(1).toSet(), night.zones.keys)
        // The background must be the very Texture that the AssetManager holds for background1.
        assertEquals(am.get<Texture>(Cfg.config.textures.background1), (night.background.drawable as TextureRegionDrawable).region.texture)
        assertEquals(1, (game.presenter.modePresenter as BasePresenter).ground.id)

        game.presenter.onChangeGroundClicked()
        val mine = game.main.stage!!
        assertTrue(mine.stageBehavior is MineStageBehavior && mine.zones.values.all { it is MineZoneHandler })
        assertEquals(game.state.getZones(2).toSet(), mine.zones.keys)
        assertEquals(am.get<Texture>(Cfg.config.textures.background2), (mine.background.drawable as TextureRegionDrawable).region.texture)

        // The third click wraps back to ground 0.
        game.presenter.onChangeGroundClicked()
        assertEquals(0, game.main.stage!!.groundId)
        assertEquals(0, (game.presenter.modePresenter as BasePresenter).ground.id)
    }

    @Test
    fun nextGroundReturnsToTheFirstWhenTheNextHasNoZoneUnlocked() {
        val interactor = TestGame().interactor
        // In a fresh game ground 1 is reachable but ground 2 has no zone unlocked, so the second
        // call goes back to 0.
        interactor.nextGround()
        assertEquals(1, interactor.currentGround.id)
        interactor.nextGround()
        assertEquals(0, interactor.currentGround.id)
    }
}
