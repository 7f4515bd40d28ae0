/*
 * Night variant of DailyStageBehavior that keeps the parent setup for boss, instructor and
 * guardian and then tints each skeleton with darkColor. It replaces the car and tree setup with
 * its own actors and hands zones a NightZoneHandler.
 */
package com.QuaroLia.ForestPro.stages

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.actors.special.CarMafiaEnv
import com.QuaroLia.ForestPro.actors.special.TreeEnv
import com.QuaroLia.ForestPro.models.Zone
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Group
import ktx.actors.plusAssign
import ktx.inject.Context
import unnamed.setCenterPosition

class NightStageBehavior(context: Context, stage: MainStage) : DailyStageBehavior(context, stage) {
    /**
     * argb8888 takes alpha first, so this decodes to red 0.9, green 0.9, blue 1, alpha 1.
     */
    val darkColor = Color().apply { Color.argb8888ToColor(this, Color.argb8888(1f, 0.9f, 0.9f, 1f)) }

    override fun setupBoss() {
        super.setupBoss()
        stage.boss.setSkeletonColor(darkColor)
    }

    override fun setupInstructor() {
        super.setupInstructor()
        stage.instructor.setSkeletonColor(darkColor)
    }

    override fun setupGuardian() {
        super.setupGuardian()
        stage.guardian.actor.setSkeletonColor(darkColor)
    }

    override fun setupCar() {
        // Adds its own car actor without calling the parent setup.
        stage += CarMafiaEnv(context)
    }

    override fun setupEnvironment() = with(stage) {
        Cfg.environmentInfo.trees.forEach {
            val pos = it.first
            val tree = TreeEnv(it.second[1], context)
            treeActors.add(tree)
            with(tree) {
                // Config positions are fractions of the world, so x 0.5 centers the tree at half
                // of WORLD_WIDTH.
                setCenterPosition(pos.x * Cfg.WORLD_WIDTH, pos.y * Cfg.WORLD_HEIGHT)
                this@NightStageBehavior.stage += this
            }
        }
    }

    override val backgroundPath: String get() {
        return Cfg.config.textures.background1
    }

    override fun getZoneHandler(zone: Zone, coinContainer: Group): NightZoneHandler {
        return NightZoneHandler(context, stage, zone, coinContainer)
    }
}
