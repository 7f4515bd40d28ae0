/*
 * Zone handler variant whose init runs after base ZoneHandler construction and recolors the floor
 * and price lock with one translucent color.
 */
package com.QuaroLia.ForestPro.stages

import com.QuaroLia.ForestPro.actors.ZoneHandler
import com.QuaroLia.ForestPro.models.Zone
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Group
import ktx.inject.Context

class NightZoneHandler(context: Context, stage: MainStage, zone: Zone, coinContainer: Group) : ZoneHandler(context, stage, zone, coinContainer) {
    init {
        // argb8888 takes alpha first: alpha 0.7, red and green 0.6, blue 1.
        val darkColor = Color().apply { Color.argb8888ToColor(this, Color.argb8888(0.7f, 0.6f, 0.6f, 1f)) }
        floor.color = darkColor
        priceLock.color = darkColor
    }
}
