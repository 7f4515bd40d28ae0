/*
 * Holds game-wide tuning values, asset keys and shared objects in a companion object, plus
 * enum-keyed Skin helpers and a level-to-color mapping. The first access to Cfg runs the companion
 * initializers in declaration order. DEFAULT_STATE is read from default_state.json, and the init
 * block then parses it with Gson into config and builds the other info objects. Fonts are not
 * built at that point, so setupFonts must run before blackFont or whiteFont is read.
 */
package com.QuaroLia.ForestPro

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.google.gson.Gson

class Cfg {
    companion object {
        //screen sizes
        var WORLD_WIDTH: Float = 1500f
        var WORLD_HEIGHT: Float = 1500f

        //offsets
        var LINE_CONTROLLER_THICKNESS = 6
        var MIN_COLLECTION_TIME_MS: Int = 50
        var PAD: Float = 10f

        //DEFAULT VALUES
        var STOCK_PERCENT_DEFAULT = 2.0

        //AWARDS
        var MAX_SPINS: Int = 3
        var SPIN_COOLDOWN: Long = 28800000L //8 hours
        var SPIN_GEM_COST: Int = 5
        var CLICK_DELAY_MS: Long = 400L
        var UPGERADE_LONG_PRESS_DELAY: Long = 500L

        var MAX_UPDATED_TIME: Long = 604800000L // 7 * 24 * 60 * 60 * 1000L

        var DIALOG_TITLE_HEIGHT = 140f
        var DIALOG_BUTTON_HEIGHT = 100f

        var INSTRUCTOR_TIME_SEC = 5
        var INSTRUCTOR_SCORE_FACTOR = 2f

        //Bookmarks
        var BOOKMARK_ICON_SIZE = 70f

        //Guardian
        var GUARDIAN_CLICK_TIMES = 30

        //Aviator
        var AVIATOR_DIALOG_DELAY:Long = 3000

        var DIALOG_WIDTH = 650f

        var JACKPOT_ADDITION_GEMS: Int = 1

        //daily revenue
        var DAILY_REVENUE_NOTIFICATION_DELAY: Int =  3 * 60 * 60 * 1000 // 3 hours


        //point offsets
        val LOCK_WALL_OFFSET = Vector2(3f, -10f)
        val FLOOR_OFFSET = Vector2(0f, -12f)


        lateinit var blackFont: BitmapFont
        lateinit var whiteFont: BitmapFont

        /**
         * Reads through Gdx.files, so Cfg must not be touched before the libGDX backend has set
         * Gdx.files. It is declared above the init block so it is already loaded when config is
         * parsed.
         */
        val DEFAULT_STATE = Gdx.files.internal("default_state.json").readString()

        var SPIN_TIME = 5L
        val config: Config
        val remoteConfig: RemoteConfig
        val prizeInfo: PrizeInfo
        val environmentInfo: EnvironmentInfo

        init {
            config = Gson().fromJson(DEFAULT_STATE, Config::class.java)
            remoteConfig = RemoteConfig()
            prizeInfo = PrizeInfo()
            environmentInfo = EnvironmentInfo()
        }

        var SCORE_COLLECT_SOUND = "score_collect_sound"
        var CARD_GEMS_SMALL_TEXTURE = "card_gems_small_texture"
        var FOREST_MUSIC = "forest_music"
        var AVIATOR_TIME = "aviator_time"
        var GUARDIAN_FOR_ADS = "guardian_for_ads"
        var SHOW_JACKPOT = "show_jackpot"
        var BUSINESS_MODEL = "business_model_json"
        var SHOW_DAILY_REVENUE_MULTIPLY = "show_daily_revenue_multiply"
        var BLOCK_RATE_US = "block_rate_us"


        /**
         * Until this runs, reading either lateinit font throws
         * UninitializedPropertyAccessException.
         */
        fun setupFonts() {
            whiteFont = BitmapFont(Gdx.files.internal("white_font.fnt"))
            blackFont = BitmapFont(Gdx.files.internal("black_font.fnt"))
        }

        /**
         * Returns the three background names from the parsed config, in the order 0, 1, 2.
         */
        fun getAllTextures(): List<String> {
            val textures = config.textures
            return listOf(
                textures.background0,
                textures.background1,
                textures.background2)
        }
    }
}

/**
 * Looks up a Skin resource by the enum's toString() name and the reified class, so get and set
 * must use the same enum value and type.
 */
inline operator fun <reified Resource : Any, E : Enum<E>> Skin.get(name: E): Resource = get(name.toString(), Resource::class.java)
inline operator fun <reified Resource : Any, E : Enum<E>> Skin.set(name: E, resource: Resource) = add(name.toString(), resource, Resource::class.java)

/**
 * Maps levels 1 to 5 to a color; any other level, such as 0 or 6, gives null, so callers must
 * handle a null result.
 */
fun color4Lvl(lvl: Int) =
    when (lvl) {
        1 -> Color.WHITE
        2 -> Color.ORANGE
        // Built from a packed RGBA8888 int, unlike the named library constants around it.
        3 -> Color(0x6de96eff)
        4 -> Color.GOLD
        5 -> Color.SKY
        else -> null
    }
