/*
 * Names the Spine animations and derives their asset file names from each constant's name.
 * invoke() gives the atlas file and skeleton() the JSON file, so chest gives "chest.atlas" and
 * "chest.json". get fetches an atlas through the AssetManager provided by the context. create
 * pairs that atlas with the skeleton file in a SpineActor.
 */
package com.QuaroLia.ForestPro

import com.badlogic.gdx.assets.AssetManager

import ktx.inject.Context

import main.java.com.focuspoint.gdxutils.SpineActor
import main.java.com.focuspoint.gdxutils.SpinePositionProcessor
import main.java.com.focuspoint.gdxutils.StaticPositionProcessor

import unnamed.getAtlas

enum class SpineAnimation {
    zone_1_0,
    zone_1_1,
    zone_1_2,
    zone_1_3,
    zone_1_4,
    zone_1_5,
    zone_1_6,
    zone_1_7,
    zone_1_8,
    zone_2_0,
    zone_2_1,
    zone_2_2,
    zone_2_3,
    zone_2_4,
    zone_2_5,
    zone_2_6,
    zone_2_7,
    zone_2_8,
    zone_3_0,
    zone_3_1,
    zone_3_2,
    zone_3_6,
    zone_3_7,
    aviator,
    chest,
    money,
    manager2,
    car_bb,
    car_mafia,
    tree_1,
    wheel,
    eyes,
    nuts,
    judge,
    bulldozer,
    cloud,
    flash,
    hand;

    operator fun invoke() = "$this.atlas"
    fun skeleton() = "$this.json"
    /**
     * The path defaults to this constant's atlas name but can point to another atlas.
     */
    operator fun get(context: Context, path: String = invoke()) =
        context.provider<AssetManager>()().getAtlas(path)

    /**
     * Each call gets a new StaticPositionProcessor unless one is passed. Null width and height are
     * handed to SpineActor unchanged.
     */
    fun create(context: Context,
               scale: Float = 1f,
               width: Float? = null,
               height: Float? = null,
               positionProcessor: SpinePositionProcessor? = StaticPositionProcessor()): SpineActor {
        return SpineActor(get(context, "$this.atlas"), skeleton(), scale, width, height, positionProcessor)
    }
}
