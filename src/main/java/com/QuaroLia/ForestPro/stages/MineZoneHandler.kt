/*
 * Zone handler variant that, after base ZoneHandler construction, tints the price lock with a
 * translucent light color and hides the floor.
 */
package com.QuaroLia.ForestPro.stages

import com.QuaroLia.ForestPro.actors.ZoneHandler
import com.QuaroLia.ForestPro.models.Zone
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Group
import ktx.inject.Context

class MineZoneHandler(context: Context, stage: MainStage, zone: Zone, coinContainer: Group) : ZoneHandler(context, stage, zone, coinContainer) {
    init {
        // argb8888 takes alpha first: alpha 0.95, red 0.87, green 0.84, blue 0.95.
        priceLock.color = Color().apply { Color.argb8888ToColor(this, Color.argb8888(0.95f, 0.87f, 0.84f, 0.95f)) }
        floor.isVisible = false
    }
}
