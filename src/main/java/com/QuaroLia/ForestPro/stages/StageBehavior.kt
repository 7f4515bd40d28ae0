/*
 * Contract for a stage variant: setup hooks for the stage's characters, car, eyes and environment,
 * plus a zone handler factory and a background texture path.
 */
package com.QuaroLia.ForestPro.stages

import com.QuaroLia.ForestPro.actors.ZoneHandler
import com.QuaroLia.ForestPro.models.Zone
import com.badlogic.gdx.scenes.scene2d.Group

interface StageBehavior {
    fun setupBoss()
    fun setupGuardian()
    fun setupInstructor()
    fun setupCar()
    fun setupEyes()
    fun setupEnvironment()
    fun getZoneHandler(zone: Zone, coinContainer: Group): ZoneHandler
    fun showAviator()
    val backgroundPath: String
}
