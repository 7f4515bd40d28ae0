/*
 * Mine variant of the daily scene: no car, eyes or trees, its own background, and MineZoneHandler
 * for zones.
 */
package com.QuaroLia.ForestPro.stages

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.actors.ZoneHandler
import com.QuaroLia.ForestPro.models.Zone
import com.badlogic.gdx.scenes.scene2d.Group
import ktx.inject.Context

class MineStageBehavior(context: Context, stage: MainStage): DailyStageBehavior(context, stage) {

    override fun setupCar() {

    }

    override fun setupEyes() {
    }

    override val backgroundPath: String
        get() = Cfg.config.textures.background2

    override fun setupEnvironment() {

    }

    override fun showAviator() {
        // No plane is shown; the end is reported at once, so whatever waits on onAviatorEnd still
        // receives it.
        presenter.onAviatorEnd()
    }

    override fun getZoneHandler(zone: Zone, coinContainer: Group): ZoneHandler {
        return MineZoneHandler(context, stage, zone, coinContainer)
    }
}
