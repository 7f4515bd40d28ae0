/*
 * Defines the set of localized strings and formatted-text functions every language must provide,
 * grouped by game area, and keeps the active language in the global LNG. Callers read text through
 * LNG, so switching language only means replacing that one reference via either setupLang
 * overload. The code-based overload maps a short language code to a concrete subclass and falls
 * back to English for anything it does not recognise.
 */
package com.QuaroLia.ForestPro.platform

/**
 * The constructor's code parameter defaults to "en"; whether a subclass passes its own code
 * depends on that subclass's constructor.
 */
abstract class AbstractLang constructor(code: String = "en") {
    /**
     * Mutable and not updated by either setupLang overload, so it reflects whatever the chosen
     * subclass passed in or set later.
     */
    var code: String = code

    //NUMBERS
    abstract val K: String
    abstract val M: String
    abstract val B: String
    abstract val T: String

    //POPUPS
    abstract val OK: String
    abstract val ERROR: String
    abstract val ERROR_DESCRIPTION: String
    abstract val SUCCESS: String
    abstract val CONTACT_US: String

    //MENU
    abstract val GAME: String

    //SOUND
    abstract val SOUND: String
    abstract val MUSIC: String
    abstract val LANGUAGE: String


    //ZONE
    abstract fun ZONE_INCOME_DESCRIPTION(zone: Int): String
    abstract val TOTAL_PROFIT_BONUS: String
    abstract fun UPGRADE_TO_LEVEL(count: Int): String

    //SHOP
    abstract val BOXER: String
    abstract val OPERATOR: String
    abstract val ACCELERATION: String
    abstract val ACCELERATION_DESCRIPTION: String
    abstract val HONEY: String
    abstract val LEMONADE: String
    abstract val VODKA: String
    abstract val AUTO_COLLECT: String
    abstract val AUTO_COLLECT_DESCRIPTION: String
    abstract val ZONE_INCOME: String

    //ON BOARDING
    abstract val YOU_HAVE_PUZZLE: String
    abstract val SWIPE_TO_COLLECT: String
    abstract val GUARDIAN_HIRE: String
    abstract val DUPLICATE: String
    abstract val OPEN_CHEST: String
    abstract val OPEN_CHEST_DESCRIPTION: String
    abstract val CONGRATULATIONS: String
    abstract val EQUIP_FIRST_ZONE_HELPER: String
    abstract val PROLONG: String
    abstract val SUMMON_A_SUPERVISOR: String
    abstract val WHAT_ARE_NUTS_FOR: String
    abstract val NUTS_INFO: String
    abstract val GET_A_BONUS: String
    abstract val BONUS_PER_NUT: String
    abstract val CHANGE_LOCATION: String
    abstract val JOHN_SHOW: String
    abstract val FOREVER_INCOME: String
    abstract val FOREVER_INCOME_DESCRIPTION: String
    abstract val TIME_ACCELERATED: String
    abstract val CALL_BOSS_MISSION: String
    /**
     * Takes an Int count, while CALL_BOSS_REWARD below takes a Double, so callers must pass the
     * matching numeric type.
     */
    abstract fun COLLECT_SCORE_HELPER(count: Int): String
    abstract val CALL_BOSS_TITLE: String
    abstract val CALL_BOSS_BUTTON: String
    abstract fun CALL_BOSS_REWARD(count: Double): String
    abstract val EQUIP_6_WORKPLACES: String
    abstract val EQUIP_7_WORKPLACES: String
    abstract val DOUBLE_SPEED: String
    abstract val TIME_UPGRADE_EQIPMENT: String
    abstract val BUY_AUTOCLICK: String

    //GUARDIAN
    abstract val GUARDIAN: String
    abstract val GUARDIAN_TAP: String
    abstract val GUARDIAN_PRICE: String
    abstract val GUARDIAN_PROLONG: String

    //INSTRUCTOR
    abstract val INSTRUCTOR: String
    abstract val INSTRUCTOR_INFO_FREE: String
    abstract val INSTRUCTOR_INFO_PAID: String
    abstract fun INSTRUCTOR_TAP(count: Int): String

    //NUTS
    abstract val GEMS: String
    abstract val BUY_GEMS_ADS: String
    abstract val BUY_GEMS_ADS_DESCRIPTION: String
    abstract val BUY_GEMS_0: String
    abstract val BUY_GEMS_0_DESCRIPTION: String
    abstract val BUY_GEMS_1: String
    abstract val BUY_GEMS_1_DESCRIPTION: String
    abstract val BUY_GEMS_2: String
    abstract val BUY_GEMS_2_DESCRIPTION: String
    abstract val BUY_GEMS_3: String
    abstract val BUY_GEMS_3_DESCRIPTION: String
    abstract val BUY_GEMS_4: String
    abstract val BUY_GEMS_4_DESCRIPTION: String


    //SCORE
    abstract val SCORE: String
    abstract val GOLD: String
    abstract val DOUBLE: String
    abstract val STOCK: String
    abstract val GOT_STOCK: String
    abstract val STOCK_IMPROVED: String
    abstract val PROFIT: String
    abstract val PROFIT_DESCRIPTION: String
    abstract val GOT_GEMS: String
    abstract val TIME_LAPSE_4H: String
    abstract val TIME_LAPSE_4H_DESCRIPTION: String
    abstract val TIME_LAPSE_1D: String
    abstract val TIME_LAPSE_1D_DESCRIPTION: String
    abstract val TIME_LAPSE_1W: String
    abstract val TIME_LAPSE_1W_DESCRIPTION: String

    //WORKPLACE
    abstract val GO: String
    abstract val STOCK_PERCENT: String
    abstract val STOCK_PERCENT_DESCRIPTION: String
    abstract val AVIATOR: String
    abstract val ARTIST: String
    abstract val MOLE: String
    abstract val BATMAN: String
    abstract val BANDIT: String
    abstract val BETTER: String
    abstract val TRADERS: String
    abstract val MASSAGE: String
    abstract val CHEMIST: String
    abstract val POKER: String
    abstract val PIRATES: String
    abstract val KARATE: String
    abstract val MAFIA: String
    abstract val HACKER: String
    abstract val UTILIZATOR: String

    //GROUND
    abstract val PARTS_TO_UNLOCK_TITLE: String
    abstract val PARTS_TO_UNLOCK_DESCRIPTION: String
    abstract val GET_3_CHESTS: String
    abstract val GET_3_CHESTS_DESCRIPTION: String
    abstract val GET_CHEST: String
    abstract val GET_CHEST_DESCRIPTION: String
    abstract val ULTIMATE_CHEST: String
    abstract val ULTIMATE_CHEST_DESCRIPTION: String
    abstract val FOREST_SAVED: String
    abstract val FOREST_SAVED_DESCRIPTION: String
    abstract val GOT_CHEST: String
    abstract val GOT_ZONE: String
    abstract val RATE_TITLE: String
    abstract val RATE_DESCRIPTION: String
    abstract val RATE_BUTTON: String

    //WHEEL
    abstract val WHEEL: String
    abstract val FREE_SPINS: String
    abstract val NEW_FREE_SPIN_IN: String
    abstract val SPIN_NOW: String
    abstract val SPIN_FOR: String
    abstract val GET_REWARD: String
    abstract val GOT_SCORE: String
    abstract val TRY_AGAIN: String

    //DAILY
    abstract val DAILY_PRIZES: String
    abstract val DAILY_REVENUE_TITLE: String
    /**
     * The count is a Double, as with the boss texts, so the implementation decides how fractional
     * values are formatted.
     */
    abstract fun DAILY_REVENUE_DESCRIPTION(count: Double): String

    //BOSS
    abstract fun BOSS_DESCRIPTION(count: Double): String

    //COLLECTION
    abstract val COLLECTION: String
    abstract val BUY: String
}

/**
 * Starts as English so any text read before setupLang is called is still English rather than
 * failing.
 */
var LNG: AbstractLang = EnglishLang()

/**
 * Matches the code exactly and case-sensitively: "ru" gives RussianLang, but "RU", "en-US" or an
 * empty string go to the else branch. Each call builds a new instance, and code that kept a
 * reference to the previous LNG keeps showing the old language.
 */
fun setupLang(code: String) {
    LNG = when (code) {
        "de" -> GermanLang()
        "es" -> SpanishLang()
        "en" -> EnglishLang()
        "ru" -> RussianLang()
        else -> {
            // Unknown codes get the same English result as "en".
            EnglishLang()
        }
    }
}

/**
 * Accepts any AbstractLang subclass, including ones the code-based overload cannot select.
 */
fun setupLang(lang: AbstractLang) {
    LNG = lang
}
