/*
 * Holds the fixed prize tables: the daily cards and the spin-wheel prizes. Each entry is built by
 * calling a PrizeType constant like a function. The invoke overload that also takes a display name
 * yields a DailyCard, and the one that takes only a factor yields a SpinPrize. Every built prize
 * copies its constant's icon, type and notification lambda, so the text is read from LNG when the
 * lambda is called, not when the lists are built.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.PrizeInfo.PrizeType.*
import com.QuaroLia.ForestPro.models.DailyCard
import com.QuaroLia.ForestPro.models.SpinPrize
import com.QuaroLia.ForestPro.platform.LNG

class PrizeInfo {


    //prize config begin
    var cards = listOf(
            //1 x1.3
            STOCK_MULTIPLY(1.3, "x1.3"),
            //2 x1.6
            SCORE_MULTIPLY(1.6, "x1.6"),
            //3 1
            CHEST(1.0, "1"),
            //4 x1.8
            SCORE_MULTIPLY(1.8, "x1.8"),
            //5 +1%
            STOCK_PERCENT(1.0, "+1%"),
            //6 x1.6
            SCORE_MULTIPLY(1.6, "x1.6"),
            //7 x2
            SCORE_MULTIPLY(2.0, "x2.0"),
            //8 1
            CHEST(1.0, "1"),
            //9 1
            CHEST_ULTIMATE(1.0, "1"),
            //10 4
            TIME(4.0, "4"),
            //11 10 gems
            GEMS(10.0, "10"),
            //12 +1%
            STOCK_PERCENT(1.0, "+1%"),
            //13 x1.4
            STOCK_MULTIPLY(1.4, "x1.4"),
            //14 x2.2
            SCORE_MULTIPLY(2.2, "x2.2"),
            //15 3
            CHEST(3.0, "3"),
            //16 25 gems
            GEMS(25.0, "25"),
            //17 zone 4 parts
            ZONE_PARTS(4.0, "4"),
            //18 1
            CHEST_ULTIMATE(1.0, "1"),
            //19 4
            TIME(4.0, "4"),
            //20 +1%
            STOCK_PERCENT(1.0, "+1%"),
            //21 50
            GEMS(50.0, "50"),
            //22 6
            CHEST(6.0, "6"),
            //23 x1.5
            STOCK_MULTIPLY(1.5, "x1.5"),
            //24 x2.4
            SCORE_MULTIPLY(2.4, "x2.4"),
            //25 1
            CHEST_ULTIMATE(1.0, "1"),
            //26 75 gems
            GEMS(75.0, "75"),
            //27 4
            TIME(4.0, "4"),
            //28 +1%
            STOCK_PERCENT(1.0, "+1%"),
            //29 9
            CHEST(9.0, "9"),
            //30 x1.6
            STOCK_MULTIPLY(1.6, "x1.6"),
            //31 zone 4 parts
            ZONE_PARTS(4.0, "4")
    )
    /**
     * Built with the factor-only invoke, so these are SpinPrize objects without names; here the
     * comment numbers match list indexes 0 to 5.
     */
    val        spins = listOf(
            //0.1 score improvement
            SCORE_ADD(0.1)
            //1 chest
            ,
            CHEST(1.0)
            //2 ads banner
            ,
            ADS_BANNER(1.0)

            //3 +5 gems
            ,
            GEMS(5.0)
            //4 +30 time
            ,
            TIME(30.0)
            //5 gems jackpot 7
            ,
            GEMS_JACKPOT(7.0)
    )


    //prize config end
    //types
    enum class PrizeType(val icon:String, val notification:()->String,val notificalable:Boolean = true) {
        // Icons are computed once, when the enum is first loaded; notificalable defaults to true
        // and only ADS_BANNER passes false.
        SCORE_MULTIPLY(UI.daily_score(), { LNG.GOT_SCORE }),
        SCORE_ADD(UI.score_prize(), { LNG.GOT_SCORE }),
        CHEST(UI.daily_chest(), { LNG.GOT_CHEST }),
        CHEST_ULTIMATE(UI.daily_chest_ultimate(),{ LNG.GOT_CHEST }),
        STOCK_PERCENT(UI.daily_stock_percent(), { LNG.STOCK_IMPROVED }),
        STOCK_MULTIPLY(UI.daily_stock(), { LNG.GOT_STOCK }),
        TIME(UI.daily_time(), { LNG.TIME_ACCELERATED }),
        GEMS(UI.daily_gems(), { LNG.GOT_GEMS }),
        GEMS_JACKPOT(UI.daily_gems(), { LNG.GOT_GEMS }),
        ADS_BANNER(UI.daily_ads_banner(),{"      "},false),//special case - not notificalable
        ZONE_PARTS(UI.daily_zone(),{ LNG.GOT_ZONE})
        ;
        // The return inside let is a non-local return from invoke, handing back the filled
        // DailyCard.
        operator fun invoke(factor:Double, name:String):DailyCard{
            return DailyCard().let {
                it.icon = icon
                it.factor = factor
                it.name = name
                it.type = this
                it.description = notification

                return it
            }
        }

        // Same filling as the overload above minus the name, since SpinPrize entries carry none.
        operator fun invoke(factor:Double):SpinPrize{
            return SpinPrize().let {
                it.icon = icon
                it.factor = factor
                it.type = this
                it.description = notification

                return it
            }
        }
    }
}
