/*
 * Supplies the English text for the string keys declared by AbstractLang, as overriding properties
 * plus a few functions. Fixed labels are vals whose text is set once, when an instance is
 * constructed. Keys whose text depends on a number are functions that build a new string on every
 * call. Int arguments go through Kotlin's default string templating, and Double arguments are
 * formatted by the toEString extension. Two entries embed values read from Cfg, and several use \n
 * to break the text across lines.
 */
package com.QuaroLia.ForestPro.platform

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.extensions.toEString

/**
 * Each Cfg value embedded below is read once, while an instance is being constructed, so a later
 * change in Cfg only shows up in a newly created EnglishLang.
 */
class EnglishLang : AbstractLang() {

    override val HACKER = "Citybook"

    override val GAME = "Danger Games"

    override val MAFIA = "Bad Guys"

    override val VODKA = "Russian Vodka"

    override val HONEY = "Honeybadger"

    override val POKER = "True Games"

    override val BANDIT = "Bandit"

    override val UTILIZATOR = "Utilizer"

    override val BOXER = "Rocky"

    override val KARATE = "Furniture Factory"

    override val JOHN_SHOW = "John Snow"

    override val CHEMIST = "You're goddamn right!"

    override val ARTIST = "Horn Da Vinci"

    override val MASSAGE = "Thai Massage"

    override val TRADERS = "Frenemy"

    override val PIRATES = "Captain"

    override val GOLD = "Treasures"

    override val LEMONADE = "Sly Fox"

    override val MOLE = "Underground King"

    override val OPERATOR = "Operator"

    override val AVIATOR = "Aviator's secret"

    override val BATMAN = "Dark Knight"

    /* </> Names */

    /* </> Units */

    override val K = "K"

    override val M = "M"

    override val B = "B"

    override val T = "T"
    /* </> Units */

    override val SCORE = "Score"

    override val BUY = "Buy"

    override val STOCK = "Stock"

    override val GUARDIAN = "Electrician"

    override val GUARDIAN_PROLONG = "Already working! You can extend electrician work for 4 hours!"

    /**
     * The space before \n stays at the end of the first line. With a click count of 10, this
     * renders as "Tap on the electrician 10 times " followed by "to double your profits for 4
     * hours!" on the next line.
     */
    override val GUARDIAN_TAP = "Tap on the electrician ${Cfg.GUARDIAN_CLICK_TIMES} times \nto double your profits for 4 hours!"

    override val GUARDIAN_PRICE = "Hire electrician to double your profits for 4 hours!"

    override val INSTRUCTOR_INFO_PAID = "Calculate your budget\nand get a reward"

    /**
     * The two literals are joined with +, and the \n in the first one splits the text. With
     * INSTRUCTOR_TIME_SEC equal to 30, the result is "Double your profits" then "for 30 seconds!".
     */
    override val INSTRUCTOR_INFO_FREE = "Double your profits\n" +
            "for ${Cfg.INSTRUCTOR_TIME_SEC} seconds!"

    override val INSTRUCTOR = "Financier"

    override val GET_REWARD = "Reward!"

    override val TRY_AGAIN = "Try again"

    override val GEMS = "Gems"

    override val GO = "Go!"

    override val MUSIC = "Music"

    override val SOUND = "Sound"

    override val LANGUAGE = "Language"

    override val CONTACT_US = "Contact us!"

    override val DAILY_PRIZES = "DAILY PRIZES!"

    override val GET_A_BONUS = "Bonus!"

    override val WHEEL = "WHEEL OF FORTUNE"

    override val SPIN_NOW = "Spin now!"

    /**
     * Ends with a space, so text appended directly after it stays separated. The same holds for
     * the next two entries.
     */
    override val SPIN_FOR = "Spin for "

    override val NEW_FREE_SPIN_IN = "New free spins in: "

    override val FREE_SPINS = "Free spins: "

    override val OK = "Ok"

    override val SUCCESS = "Success!"

    override val ERROR = "Error!"

    override val ERROR_DESCRIPTION = "Please try later"

    override val FOREST_SAVED = "Forest is saved!"

    override val COLLECTION = "Collection"

    override val SWIPE_TO_COLLECT = "Swipe! Swipe! Swipe!"

    override val PROLONG = "Prolong"

    override val DOUBLE = "Double it!"

    override val WHAT_ARE_NUTS_FOR = "What are Nuts for?"

    override val BONUS_PER_NUT = "Bonus profit per Nut"

    override val TOTAL_PROFIT_BONUS = "Total profit bonus"

    /**
     * The two literals are concatenated into a single two-line string, split by the \n at the end
     * of the first piece.
     */
    override val NUTS_INFO = "Bigger Forest = More Nuts\n" +
            "Get Nuts from the Judge"

    override val RATE_TITLE = "Do you like my game?"

    override val RATE_DESCRIPTION = "Thank you for playing!\n" +
            "I would love\n" +
            "to see your feedback!"

    override val RATE_BUTTON = "Rate!"

    override val CONGRATULATIONS = "Congratulations!"

    override val FOREST_SAVED_DESCRIPTION = "We saved the forest from invasion"

    override val BETTER = "From now our business will be on the rise"

    override val AUTO_COLLECT = "Auto collecting"

    override val AUTO_COLLECT_DESCRIPTION = "Auto cash collecting from the area"

    override val ZONE_INCOME = "Money maker!"

    /**
     * Builds a new string on each call; zone 3 gives "Area 3: Income x". The text stops at "x", so
     * any multiplier shown after it has to come from outside this method.
     */
    override fun ZONE_INCOME_DESCRIPTION(zone: Int) = "Area $zone: Income x"

    override val PROFIT = "Profit!"

    override val PROFIT_DESCRIPTION = "All Profits x"

    override val ACCELERATION = "Deadline!"

    override val ACCELERATION_DESCRIPTION = "Animals work twice as fast!"

    override val STOCK_PERCENT = "Super Nuts!"

    override val STOCK_PERCENT_DESCRIPTION = "More profitable Nuts!"

    override val DOUBLE_SPEED = "Speed x2"

    override val FOREVER_INCOME = "Premium Bonus!"

    override val FOREVER_INCOME_DESCRIPTION = "All profits x2 forever!"

    override val TIME_LAPSE_4H = "Sands of time"

    override val TIME_LAPSE_4H_DESCRIPTION = "Rewind the time by 4 hours"

    override val TIME_LAPSE_1D = "Day off"

    override val TIME_LAPSE_1D_DESCRIPTION = "Rewind the time 1 day ahead"

    override val TIME_LAPSE_1W = "Working for the Weekend"

    override val TIME_LAPSE_1W_DESCRIPTION = "Rewind the time 1 week ahead"

    override val EQUIP_FIRST_ZONE_HELPER = "Equip the first zone"

    /**
     * The count is inserted with plain Int formatting: 500 gives "Collect 500 bucks!".
     */
    override fun COLLECT_SCORE_HELPER(count: Int) = "Collect $count bucks!"

    override val TIME_UPGRADE_EQIPMENT = "Time to upgrade your equipment!"

    /**
     * An argument of 5 gives "Upgrade this to level 5!".
     */
    override fun UPGRADE_TO_LEVEL(count: Int) = "Upgrade this to level $count!"

    override val BUY_AUTOCLICK = "Buy AutoClick!"

    override val GUARDIAN_HIRE = "Hire electrician!"

    override val SUMMON_A_SUPERVISOR = "Summon a Financier!"

    override val EQUIP_6_WORKPLACES = "Equip 6 workplaces and discover the secret!"

    override val YOU_HAVE_PUZZLE = "You have puzzle chests now!"

    override val EQUIP_7_WORKPLACES = "Equip 7 workplaces and get locations!"

    override val CHANGE_LOCATION = "Change location!"

    override val GOT_SCORE = "Got bucks"

    override val GOT_STOCK = "Got nuts"

    override val GOT_GEMS = "Got gems"

    override val STOCK_IMPROVED = "Cash improved"

    override val GOT_CHEST = "Got chest"

    override val GOT_ZONE = "Got area"

    override val TIME_ACCELERATED = "Time accelerated"

    /**
     * Every BUY_GEMS pair from here down uses the same "Gems"/"gems" text and differs only in its
     * key, so editing one entry leaves the others unchanged.
     */
    override val BUY_GEMS_0 = "Gems"

    override val BUY_GEMS_0_DESCRIPTION = "gems"

    // GEMS FOR ADS
    override val BUY_GEMS_ADS = "Gems"

    override val BUY_GEMS_ADS_DESCRIPTION = "gems"

    override val BUY_GEMS_1 = "Gems"

    override val BUY_GEMS_1_DESCRIPTION = "gems"

    override val BUY_GEMS_2 = "Gems"

    override val BUY_GEMS_2_DESCRIPTION = "gems"

    override val BUY_GEMS_3 = "Gems"

    override val BUY_GEMS_3_DESCRIPTION = "gems"

    override val BUY_GEMS_4 = "Gems"

    override val BUY_GEMS_4_DESCRIPTION = "gems"

    // Chests
    override val OPEN_CHEST = "Chest Opener"

    override val OPEN_CHEST_DESCRIPTION = "Open a chest and get a puzzle piece!"

    override val GET_CHEST = "One Chest"

    override val GET_CHEST_DESCRIPTION = "Get a chest!"

    override val GET_3_CHESTS = "Three Chests"

    override val GET_3_CHESTS_DESCRIPTION = "Get three chests!"

    override val ULTIMATE_CHEST = "Ultimate Chest"

    override val ULTIMATE_CHEST_DESCRIPTION = "Get a chest with a piece you don't have!"

    /**
     * An argument of 7 yields "Tap on the Financier 7 times!".
     */
    override fun INSTRUCTOR_TAP(count: Int) = "Tap on the Financier $count times!"

    /**
     * The Double is rendered through toEString rather than default Double formatting, so the way
     * the number appears is decided by that extension.
     */
    override fun CALL_BOSS_REWARD(count: Double) = "Reward ${count.toEString()} Nuts!"

    override val CALL_BOSS_MISSION = "Call Judge!"

    override val CALL_BOSS_TITLE = "We have the Judge!"

    /**
     * The two literals are joined into one string, and the \n separates the call to action from
     * the reset explanation. Only the second piece contains the toEString-formatted nut count.
     */
    override fun BOSS_DESCRIPTION(count: Double) = "Save the forest! Call the Judge!\n" +
            " Reset your progress to permanently increase your income! You'll earn ${count.toEString()} Nuts!"

    override val CALL_BOSS_BUTTON = "Call!"

    override val PARTS_TO_UNLOCK_TITLE = "Locked area"

    override val PARTS_TO_UNLOCK_DESCRIPTION = "Collect all parts of the puzzle\nto unlock the area"

    override val DUPLICATE = "Duplicate!"

    override val DAILY_REVENUE_TITLE = "Welcome back!"

    /**
     * Like the other Double-taking functions, this formats the amount through toEString, then
     * appends " bucks are waiting for you!".
     */
    override fun DAILY_REVENUE_DESCRIPTION(count: Double) = "${count.toEString()} bucks are waiting for you!"

}
