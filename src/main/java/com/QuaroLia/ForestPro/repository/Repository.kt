/*
 * Loads the saved game State from preferences as JSON, republishes its values and applies the
 * stored language. saveProgress writes that same State instance back as JSON.
 */
package com.QuaroLia.ForestPro.repository

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.models.State
import com.QuaroLia.ForestPro.platform.setupLang
import com.google.gson.Gson

import main.java.com.focuspoint.gdxutils.Prefs

class Repository(val prefs: Prefs) {

    private val gson = Gson()
    val state: State

    init {
        // Accessed only for its side effect: creates the Config instance
        Cfg.config
        val json = prefs.loadJson()
        // With no saved JSON the default state string is parsed, and if Gson still returns null a
        // new State is used, so state is never null.
        state = gson.fromJson(json ?: Cfg.DEFAULT_STATE, State::class.java) ?: State()
        fillSubjects()
        val lang = state.lang
        // A null or empty stored language skips setupLang.
        if (lang != null && lang.isNotEmpty()) setupLang(lang)
    }

    // Re-assigns every value so that its setter publishes it again
    fun fillSubjects(){
        state.score = state.score
        state.grounds.forEach { ground ->
            ground.guardTime = ground.guardTime
        }
        state.stock = state.stock
        state.gems = state.gems
        state.chests = state.chests
        state.musicEnable = state.musicEnable
        state.mission = state.mission
        state.spinTime = state.spinTime
        state.freeSpins = state.freeSpins
        state.jackpotPosition = state.jackpotPosition
        state.zones.forEach { zone ->
            zone.score = zone.score
            zone.localLVL = zone.localLVL
            zone.isExists = zone.isExists
            zone.progress = zone.progress
            zone.parts = zone.parts
        }

    }


    fun saveProgress(){
        val json = gson.toJson(state)
        prefs.saveJson(json)
    }
}

/**
 * Parses the argument's toString() as JSON into the reified type T.
 */
private inline fun <reified T> Gson.jsonTo(json: Any): T = fromJson(json.toString(), T::class.java)
