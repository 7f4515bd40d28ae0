package com.QuaroLia.ForestPro.platform

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.extensions.toEString

class EnglishLang : AbstractLang() {

    override fun getHACKER() = HACKER
    private val HACKER = "Citybook"

    override fun getGAME() = GAME
    private val GAME = "Danger Games"

    override fun getMAFIA() = MAFIA
    private val MAFIA = "Bad Guys"

    override fun getVODKA() = VODKA
    private val VODKA = "Russian Vodka"

    override fun getHONEY() = HONEY
    private val HONEY = "Honeybadger"

    override fun getPOKER() = POKER
    private val POKER = "True Games"

    override fun getBANDIT() = BANDIT
    private val BANDIT = "Bandit"

    override fun getUTILIZATOR() = UTILIZATOR
    private val UTILIZATOR = "Utilizer"

    override fun getBOXER() = BOXER
    private val BOXER = "Rocky"

    override fun getKARATE() = KARATE
    private val KARATE = "Furniture Factory"

    override fun getJOHN_SHOW() = JOHN_SHOW
    private val JOHN_SHOW = "John Snow"

    override fun getCHEMIST() = CHEMIST
    private val CHEMIST = "You're goddamn right!"

    override fun getARTIST() = ARTIST
    private val ARTIST = "Horn Da Vinci"

    override fun getMASSAGE() = MASSAGE
    private val MASSAGE = "Thai Massage"

    override fun getTRADERS() = TRADERS
    private val TRADERS = "Frenemy"

    override fun getPIRATES() = PIRATES
    private val PIRATES = "Captain"

    override fun getGOLD() = GOLD
    private val GOLD = "Treasures"

    override fun getLEMONADE() = LEMONADE
    private val LEMONADE = "Sly Fox"

    override fun getMOLE() = MOLE
    private val MOLE = "Underground King"

    override fun getOPERATOR() = OPERATOR
    private val OPERATOR = "Operator"

    override fun getAVIATOR() = AVIATOR
    private val AVIATOR = "Aviator's secret"

    override fun getBATMAN() = BATMAN
    private val BATMAN = "Dark Knight"

    /* </> Names */

    /* </> Units */
    override fun getK() = K

    private val K = "K"

    override fun getM() = M
    private val M = "M"

    override fun getB() = B

    private val B = "B"

    override fun getT() = T

    private val T = "T"
    /* </> Units */

    override fun getSCORE() = SCORE

    private val SCORE = "Score"

    override fun getBUY() = BUY

    private val BUY = "Buy"

    override fun getSTOCK() = STOCK

    private val STOCK = "Stock"

    override fun getGUARDIAN() = GUARDIAN

    private val GUARDIAN = "Electrician"


    override fun getGUARDIAN_PROLONG() = GUARDIAN_PROLONG

    private val GUARDIAN_PROLONG = "Already working! You can extend electrician work for 4 hours!"


    override fun getGUARDIAN_TAP() = GUARDIAN_TAP

    private val GUARDIAN_TAP = "Tap on the electrician ${Cfg.GUARDIAN_CLICK_TIMES} times \nto double your profits for 4 hours!"


    override fun getGUARDIAN_PRICE() = GUARDIAN_PRICE

    private val GUARDIAN_PRICE = "Hire electrician to double your profits for 4 hours!"


    override fun getINSTRUCTOR_INFO_PAID() = INSTRUCTOR_INFO_PAID

    private val INSTRUCTOR_INFO_PAID = "Calculate your budget\nand get a reward"


    override fun getINSTRUCTOR_INFO_FREE() = INSTRUCTOR_INFO_FREE

    private val INSTRUCTOR_INFO_FREE = "Double your profits\n" +
            "for ${Cfg.INSTRUCTOR_TIME_SEC} seconds!"


    override fun getINSTRUCTOR() = INSTRUCTOR

    private val INSTRUCTOR = "Financier"

    override fun getGET_REWARD() = GET_REWARD

    private val GET_REWARD = "Reward!"


    override fun getTRY_AGAIN() = TRY_AGAIN

    private val TRY_AGAIN = "Try again"

    override fun getGEMS() = GEMS

    private val GEMS = "Gems"

    override fun getGO() = GO

    private val GO = "Go!"

    override fun getMUSIC() = MUSIC

    private val MUSIC = "Music"

    override fun getSOUND() = SOUND

    private val SOUND = "Sound"

    override fun getLANGUAGE() = LANGUAGE

    private val LANGUAGE = "Language"

    override fun getCONTACT_US() = CONTACT_US

    private val CONTACT_US = "Contact us!"

    override fun getDAILY_PRIZES() = DAILY_PRIZES

    private val DAILY_PRIZES = "DAILY PRIZES!"

    override fun getGET_A_BONUS() = GET_A_BONUS

    private val GET_A_BONUS = "Bonus!"

    override fun getWHEEL() = WHEEL

    private val WHEEL = "WHEEL OF FORTUNE"

    override fun getSPIN_NOW(): String = SPIN_NOW

    private val SPIN_NOW = "Spin now!"


    override fun getSPIN_FOR(): String = SPIN_FOR

    private val SPIN_FOR = "Spin for "

    override fun getNEW_FREE_SPIN_IN(): String = NEW_FREE_SPIN_IN

    private val NEW_FREE_SPIN_IN = "New free spins in: "

    override fun getFREE_SPINS(): String = FREE_SPINS

    private val FREE_SPINS = "Free spins: "


    override fun getOK() = OK

    private val OK = "Ok"

    override fun getSUCCESS() = SUCCESS

    private val SUCCESS = "Success!"

    override fun getERROR() = ERROR

    private val ERROR = "Error!"

    override fun getERROR_DESCRIPTION() = ERROR_DESCRIPTION

    private val ERROR_DESCRIPTION = "Please try later"

    override fun getFOREST_SAVED() = FOREST_SAVED

    private val FOREST_SAVED = "Forest is saved!"

    override fun getCOLLECTION() = COLLECTION

    private val COLLECTION = "Collection"

    override fun getSWIPE_TO_COLLECT() = SWIPE_TO_COLLECT

    private val SWIPE_TO_COLLECT = "Swipe! Swipe! Swipe!"


    override fun getPROLONG() = PROLONG

    private val PROLONG = "Prolong"


    override fun getDOUBLE() = DOUBLE

    private val DOUBLE = "Double it!"


    override fun getWHAT_ARE_NUTS_FOR() = WHAT_ARE_NUTS_FOR

    private val WHAT_ARE_NUTS_FOR = "What are Nuts for?"


    override fun getBONUS_PER_NUT() = BONUS_PER_NUT

    private val BONUS_PER_NUT = "Bonus profit per Nut"


    override fun getTOTAL_PROFIT_BONUS() = TOTAL_PROFIT_BONUS

    private val TOTAL_PROFIT_BONUS = "Total profit bonus"


    override fun getNUTS_INFO() = NUTS_INFO

    private val NUTS_INFO = "Bigger Forest = More Nuts\n" +
            "Get Nuts from the Judge"

    override fun getRATE_TITLE() = RATE_TITLE

    private val RATE_TITLE = "Do you like my game?"


    override fun getRATE_DESCRIPTION() = RATE_DESCRIPTION

    private val RATE_DESCRIPTION = "Thank you for playing!\n" +
            "I would love\n" +
            "to see your feedback!"


    override fun getRATE_BUTTON() = RATE_BUTTON

    private val RATE_BUTTON = "Rate!"

    override fun getCONGRATULATIONS() = CONGRATULATIONS

    private val CONGRATULATIONS = "Congratulations!"


    override fun getFOREST_SAVED_DESCRIPTION() = FOREST_SAVED_DESCRIPTION

    private val FOREST_SAVED_DESCRIPTION = "We saved the forest from invasion"

    override fun getBETTER() = BETTER

    private val BETTER = "From now our business will be on the rise"


    override fun getAUTO_COLLECT() = AUTO_COLLECT

    private val AUTO_COLLECT = "Auto collecting"


    override fun getAUTO_COLLECT_DESCRIPTION() = AUTO_COLLECT_DESCRIPTION

    private val AUTO_COLLECT_DESCRIPTION = "Auto cash collecting from the area"

    override fun getZONE_INCOME() = ZONE_INCOME

    private val ZONE_INCOME = "Money maker!"

    override fun ZONE_INCOME_DESCRIPTION(zone: Int) = "Area $zone: Income x"


    override fun getPROFIT() = PROFIT

    private val PROFIT = "Profit!"


    override fun getPROFIT_DESCRIPTION() = PROFIT_DESCRIPTION

    private val PROFIT_DESCRIPTION = "All Profits x"


    override fun getACCELERATION() = ACCELERATION

    private val ACCELERATION = "Deadline!"


    override fun getACCELERATION_DESCRIPTION() = ACCELERATION_DESCRIPTION

    private val ACCELERATION_DESCRIPTION = "Animals work twice as fast!"

    override fun getSTOCK_PERCENT() = STOCK_PERCENT

    private val STOCK_PERCENT = "Super Nuts!"


    override fun getSTOCK_PERCENT_DESCRIPTION() = STOCK_PERCENT_DESCRIPTION

    private val STOCK_PERCENT_DESCRIPTION = "More profitable Nuts!"

    override fun getDOUBLE_SPEED() = DOUBLE_SPEED

    private val DOUBLE_SPEED = "Speed x2"


    override fun getFOREVER_INCOME() = FOREVER_INCOME

    private val FOREVER_INCOME = "Premium Bonus!"


    override fun getFOREVER_INCOME_DESCRIPTION() = FOREVER_INCOME_DESCRIPTION

    private val FOREVER_INCOME_DESCRIPTION = "All profits x2 forever!"


    override fun getTIME_LAPSE_4H() = TIME_LAPSE_4H

    private val TIME_LAPSE_4H = "Sands of time"


    override fun getTIME_LAPSE_4H_DESCRIPTION() = TIME_LAPSE_4H_DESCRIPTION

    private val TIME_LAPSE_4H_DESCRIPTION = "Rewind the time by 4 hours"


    override fun getTIME_LAPSE_1D() = TIME_LAPSE_1D

    private val TIME_LAPSE_1D = "Day off"


    override fun getTIME_LAPSE_1D_DESCRIPTION() = TIME_LAPSE_1D_DESCRIPTION

    private val TIME_LAPSE_1D_DESCRIPTION = "Rewind the time 1 day ahead"


    override fun getTIME_LAPSE_1W() = TIME_LAPSE_1W

    private val TIME_LAPSE_1W = "Working for the Weekend"


    override fun getTIME_LAPSE_1W_DESCRIPTION() = TIME_LAPSE_1W_DESCRIPTION

    private val TIME_LAPSE_1W_DESCRIPTION = "Rewind the time 1 week ahead"


    override fun getEQUIP_FIRST_ZONE_HELPER() = EQUIP_FIRST_ZONE_HELPER

    private val EQUIP_FIRST_ZONE_HELPER = "Equip the first zone"

    override fun COLLECT_SCORE_HELPER(count: Int) = "Collect $count bucks!"

    override fun getTIME_UPGRADE_EQIPMENT() = TIME_UPGRADE_EQIPMENT

    private val TIME_UPGRADE_EQIPMENT = "Time to upgrade your equipment!"

    override fun UPGRADE_TO_LEVEL(count: Int) = "Upgrade this to level $count!"

    override fun getBUY_AUTOCLICK() = BUY_AUTOCLICK

    private val BUY_AUTOCLICK = "Buy AutoClick!"


    override fun getGUARDIAN_HIRE() = GUARDIAN_HIRE

    private val GUARDIAN_HIRE = "Hire electrician!"


    override fun getSUMMON_A_SUPERVISOR() = SUMMON_A_SUPERVISOR

    private val SUMMON_A_SUPERVISOR = "Summon a Financier!"


    override fun getEQUIP_6_WORKPLACES() = EQUIP_6_WORKPLACES

    private val EQUIP_6_WORKPLACES = "Equip 6 workplaces and discover the secret!"


    override fun getYOU_HAVE_PUZZLE() = YOU_HAVE_PUZZLE

    private val YOU_HAVE_PUZZLE = "You have puzzle chests now!"


    override fun getEQUIP_7_WORKPLACES() = EQUIP_7_WORKPLACES

    private val EQUIP_7_WORKPLACES = "Equip 7 workplaces and get locations!"


    override fun getCHANGE_LOCATION() = CHANGE_LOCATION

    private val CHANGE_LOCATION = "Change location!"

    override fun getGOT_SCORE() = GOT_SCORE

    private val GOT_SCORE = "Got bucks"

    override fun getGOT_STOCK() = GOT_STOCK

    private val GOT_STOCK = "Got nuts"

    override fun getGOT_GEMS() = GOT_GEMS

    private val GOT_GEMS = "Got gems"

    override fun getSTOCK_IMPROVED() = STOCK_IMPROVED

    private val STOCK_IMPROVED = "Cash improved"

    override fun getGOT_CHEST() = GOT_CHEST

    private val GOT_CHEST = "Got chest"

    override fun getGOT_ZONE() = GOT_ZONE

    private val GOT_ZONE = "Got area"

    override fun getTIME_ACCELERATED() = TIME_ACCELERATED

    private val TIME_ACCELERATED = "Time accelerated"


    override fun getBUY_GEMS_0() = BUY_GEMS_0
    private val BUY_GEMS_0 = "Gems"

    override fun getBUY_GEMS_0_DESCRIPTION() = BUY_GEMS_0_DESCRIPTION
    private val BUY_GEMS_0_DESCRIPTION = "gems"


    // GEMS FOR ADS
    override fun getBUY_GEMS_ADS() = BUY_GEMS_ADS
    private val BUY_GEMS_ADS = "Gems"

    override fun getBUY_GEMS_ADS_DESCRIPTION() = BUY_GEMS_ADS_DESCRIPTION
    private val BUY_GEMS_ADS_DESCRIPTION = "gems"


    override fun getBUY_GEMS_1() = BUY_GEMS_1
    private val BUY_GEMS_1 = "Gems"

    override fun getBUY_GEMS_1_DESCRIPTION() = BUY_GEMS_1_DESCRIPTION
    private val BUY_GEMS_1_DESCRIPTION = "gems"


    override fun getBUY_GEMS_2() = BUY_GEMS_2
    private val BUY_GEMS_2 = "Gems"

    override fun getBUY_GEMS_2_DESCRIPTION() = BUY_GEMS_2_DESCRIPTION
    private val BUY_GEMS_2_DESCRIPTION = "gems"


    override fun getBUY_GEMS_3() = BUY_GEMS_3
    private val BUY_GEMS_3 = "Gems"

    override fun getBUY_GEMS_3_DESCRIPTION() = BUY_GEMS_3_DESCRIPTION
    private val BUY_GEMS_3_DESCRIPTION = "gems"


    override fun getBUY_GEMS_4() = BUY_GEMS_4
    private val BUY_GEMS_4 = "Gems"

    override fun getBUY_GEMS_4_DESCRIPTION() = BUY_GEMS_4_DESCRIPTION
    private val BUY_GEMS_4_DESCRIPTION = "gems"

    // Chests
    override fun getOPEN_CHEST() = OPEN_CHEST
    private val OPEN_CHEST = "Chest Opener"

    override fun getOPEN_CHEST_DESCRIPTION() = OPEN_CHEST_DESCRIPTION
    private val OPEN_CHEST_DESCRIPTION = "Open a chest and get a puzzle piece!"

    override fun getGET_CHEST() = GET_CHEST
    private val GET_CHEST = "One Chest"

    override fun getGET_CHEST_DESCRIPTION() = GET_CHEST_DESCRIPTION
    private val GET_CHEST_DESCRIPTION = "Get a chest!"

    override fun getGET_3_CHESTS() = GET_3_CHESTS
    private val GET_3_CHESTS = "Three Chests"

    override fun getGET_3_CHESTS_DESCRIPTION() = GET_3_CHESTS_DESCRIPTION
    private val GET_3_CHESTS_DESCRIPTION = "Get three chests!"

    override fun getULTIMATE_CHEST() = ULTIMATE_CHEST
    private val ULTIMATE_CHEST = "Ultimate Chest"

    override fun getULTIMATE_CHEST_DESCRIPTION() = ULTIMATE_CHEST_DESCRIPTION
    private val ULTIMATE_CHEST_DESCRIPTION = "Get a chest with a piece you don't have!"

    override fun INSTRUCTOR_TAP(count: Int) = "Tap on the Financier $count times!"

    override fun CALL_BOSS_REWARD(count: Double) = "Reward ${count.toEString()} Nuts!"

    override fun getCALL_BOSS_MISSION() = CALL_BOSS_MISSION

    private val CALL_BOSS_MISSION = "Call Judge!"

    override fun getCALL_BOSS_TITLE() = CALL_BOSS_TITLE
    private val CALL_BOSS_TITLE = "We have the Judge!"

    override fun BOSS_DESCRIPTION(count: Double) = "Save the forest! Call the Judge!\n" +
            " Reset your progress to permanently increase your income! You'll earn ${count.toEString()} Nuts!"


    override fun getCALL_BOSS_BUTTON() = CALL_BOSS_BUTTON
    private val CALL_BOSS_BUTTON = "Call!"

    override fun getPARTS_TO_UNLOCK_TITLE() = PARTS_TO_UNLOCK_TITLE
    private val PARTS_TO_UNLOCK_TITLE = "Locked area"

    override fun getPARTS_TO_UNLOCK_DESCRIPTION() = PARTS_TO_UNLOCK_DESCRIPTION
    private val PARTS_TO_UNLOCK_DESCRIPTION = "Collect all parts of the puzzle\nto unlock the area"

    override fun getDUPLICATE() = DUPLICATE
    private val DUPLICATE = "Duplicate!"

    override fun getDAILY_REVENUE_TITLE() = DAILY_REVENUE_TITLE
    private val DAILY_REVENUE_TITLE = "Welcome back!"

    override fun DAILY_REVENUE_DESCRIPTION(count: Double) = "${count.toEString()} bucks are waiting for you!"

}
