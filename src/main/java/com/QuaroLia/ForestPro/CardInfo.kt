/*
 * Builds the catalogue of purchasable cards and indexes them for lookup. Each card list property
 * comes from cards(), which runs a shared default closure and then one per-card closure on a fresh
 * Card. It then derives the card's id and, as a side effect, registers the card in byType, byId
 * and all. Kotlin runs property initializers and init blocks in textual order, so the index maps
 * must be declared above the card lists, and the init block sees every list already built. Card
 * existence is delegated to existFunc, keyed by card id.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.cards.Card
import com.QuaroLia.ForestPro.platform.LNG

/**
 * existFunc receives a card id and is called each time a card's exists lambda runs, not once at
 * construction.
 */
class CardInfo(val existFunc:(Int) -> Boolean) {
    /**
     * Keyed by the hash-derived id. If two cards hash to the same id, the later one replaces the
     * earlier here, while both stay in all and byType.
     */
    var byId = HashMap<Int, Card>()
    /**
     * Groups cards by their price type in creation order; the list for a type is created with the
     * first card of that type.
     */
    var byType = HashMap<Int, MutableList<Card>>()

    /**
     * Holds every card from every cards() call, in the order the list properties are declared.
     */
    var all = ArrayList<Card>()

    /**
     * Filled in init; maps each zone to the earliest auto-collect card declared for that zone.
     */
    var autoCollectByPosition = HashMap<Int, Card>()

    /**
     * Filled in init; maps each zone to all zone income cards with that zone, in list order.
     */
    var incomeByPosition = HashMap<Int, List<Card>>()

    var speedByPosition = HashMap<Int, List<Card>>()

    /**
     * The first closure is the default, applied to every card before its own closure. Each
     * auto-collect card therefore starts with this name, description, icon and SCORE price type,
     * and then gets its zone and cost; the zone 0 card costs 200.0 and the zone 8 card costs
     * 3.5E19.
     */
    var autoCollectCards = cards(
        {
            name = { LNG.AUTO_COLLECT }
            // zone is read when the lambda runs, so a card with zone 0 shows the description
            // followed by " 1".
            description = { LNG.AUTO_COLLECT_DESCRIPTION + " " + (zone + 1) }
            icon = UI.card_autocollect()
            type(Price.SCORE)
        },
        { zone = 0; cost(200.0) },
        { zone = 1; cost(12000.0) },
        { zone = 2; cost(72000.0) },
        CardInfoAutoCollectCardsClosure5, CardInfoAutoCollectCardsClosure6,
        CardInfoAutoCollectCardsClosure7, CardInfoAutoCollectCardsClosure8,
        CardInfoAutoCollectCardsClosure9,
        { zone = 8; cost(3.5E19) }
    )

    /**
     * As in every list here, the first closure is the shared default and each further closure
     * yields one card, so there is one card fewer than there are closures.
     */
    var zoneIncomeCards = cards(
        CardInfoZoneIncomeCardsClosure,
        CardInfoZoneIncomeCardsClosure2, CardInfoZoneIncomeCardsClosure3,
        CardInfoZoneIncomeCardsClosure4, CardInfoZoneIncomeCardsClosure5,
        CardInfoZoneIncomeCardsClosure6, CardInfoZoneIncomeCardsClosure7,
        CardInfoZoneIncomeCardsClosure8, CardInfoZoneIncomeCardsClosure9,
        CardInfoZoneIncomeCardsClosure10, CardInfoZoneIncomeCardsClosure11,
        CardInfoZoneIncomeCardsClosure12, CardInfoZoneIncomeCardsClosure13,
        CardInfoZoneIncomeCardsClosure14, CardInfoZoneIncomeCardsClosure15,
        CardInfoZoneIncomeCardsClosure16, CardInfoZoneIncomeCardsClosure17,
        CardInfoZoneIncomeCardsClosure18, CardInfoZoneIncomeCardsClosure19,
        CardInfoZoneIncomeCardsClosure20, CardInfoZoneIncomeCardsClosure21,
        CardInfoZoneIncomeCardsClosure22, CardInfoZoneIncomeCardsClosure23,
        CardInfoZoneIncomeCardsClosure24, CardInfoZoneIncomeCardsClosure25,
        CardInfoZoneIncomeCardsClosure26, CardInfoZoneIncomeCardsClosure27,
        CardInfoZoneIncomeCardsClosure28, CardInfoZoneIncomeCardsClosure29,
        CardInfoZoneIncomeCardsClosure30, CardInfoZoneIncomeCardsClosure31,
        CardInfoZoneIncomeCardsClosure32, CardInfoZoneIncomeCardsClosure33,
        CardInfoZoneIncomeCardsClosure34, CardInfoZoneIncomeCardsClosure35,
        CardInfoZoneIncomeCardsClosure36, CardInfoZoneIncomeCardsClosure37,
        CardInfoZoneIncomeCardsClosure38, CardInfoZoneIncomeCardsClosure39,
        CardInfoZoneIncomeCardsClosure40, CardInfoZoneIncomeCardsClosure41,
        CardInfoZoneIncomeCardsClosure42, CardInfoZoneIncomeCardsClosure43,
        CardInfoZoneIncomeCardsClosure44, CardInfoZoneIncomeCardsClosure45,
        CardInfoZoneIncomeCardsClosure46, CardInfoZoneIncomeCardsClosure47,
        CardInfoZoneIncomeCardsClosure48, CardInfoZoneIncomeCardsClosure49,
        CardInfoZoneIncomeCardsClosure50, CardInfoZoneIncomeCardsClosure51,
        CardInfoZoneIncomeCardsClosure52, CardInfoZoneIncomeCardsClosure53,
        CardInfoZoneIncomeCardsClosure54
    )

    var globalSpeedCards = cards(
        CardInfoGlobalSpeedCardsClosure,
        CardInfoGlobalSpeedCardsClosure2, CardInfoGlobalSpeedCardsClosure3,
        CardInfoGlobalSpeedCardsClosure4, CardInfoGlobalSpeedCardsClosure5
    )

    var globalIncomeCards = cards(
        CardInfoGlobalIncomeCardsClosure,
        CardInfoGlobalIncomeCardsClosure2,
        CardInfoGlobalIncomeCardsClosure3,
        CardInfoGlobalIncomeCardsClosure4,
        CardInfoGlobalIncomeCardsClosure5,
        CardInfoGlobalIncomeCardsClosure6,
        CardInfoGlobalIncomeCardsClosure7,
        CardInfoGlobalIncomeCardsClosure8,
        CardInfoGlobalIncomeCardsClosure9,
        CardInfoGlobalIncomeCardsClosure10,
        CardInfoGlobalIncomeCardsClosure11,
        CardInfoGlobalIncomeCardsClosure12,
        CardInfoGlobalIncomeCardsClosure13,
        CardInfoGlobalIncomeCardsClosure14,
        CardInfoGlobalIncomeCardsClosure15,
        CardInfoGlobalIncomeCardsClosure16
    )

    var globalForeverIncomeCards = cards(
        CardInfoGlobalForeverIncomeCardsClosure,
        CardInfoGlobalForeverIncomeCardsClosure2,
        CardInfoGlobalForeverIncomeCardsClosure3,
        CardInfoGlobalForeverIncomeCardsClosure4,
        CardInfoGlobalForeverIncomeCardsClosure5,
        CardInfoGlobalForeverIncomeCardsClosure6
    )

    var stockPercentCards = cards(
        CardInfoStockPercentCardsClosure,
        CardInfoStockPercentCardsClosure2,
        CardInfoStockPercentCardsClosure3,
        CardInfoStockPercentCardsClosure4,
        CardInfoStockPercentCardsClosure5,
        CardInfoStockPercentCardsClosure6,
        CardInfoStockPercentCardsClosure7,
        CardInfoStockPercentCardsClosure8,
        CardInfoStockPercentCardsClosure9,
        CardInfoStockPercentCardsClosure10,
        CardInfoStockPercentCardsClosure11,
        CardInfoStockPercentCardsClosure12,
        CardInfoStockPercentCardsClosure13
    )

    var timeLapseCards = cards(
        CardInfoTimeLapseCardsClosure,
        CardInfoTimeLapseCardsClosure2, CardInfoTimeLapseCardsClosure3,
        CardInfoTimeLapseCardsClosure4
    )

    /**
     * The default runs before each per-card closure, so a per-card closure can override any
     * default. With no per-card closures the result is empty and nothing is registered.
     */
    private fun cards(defaultCardAction: Card.() -> Unit, vararg cardAction:  Card.() -> Unit) : ArrayList<Card> {
        var cards = ArrayList<Card>()

        cardAction.forEach {
            var card = Card()

            card.defaultCardAction()
            card.it()

            var price = card.price.type

            // Creates the price type's list on first use, so the add below always finds a list.
            byType[price] = byType[price] ?: ArrayList()

            byType[price]?.add(card)

            // id is built from the icon, zone, factor and cost (the name function prints differently from run to run)
            card.id = "${card.icon}${card.zone}${card.factor}${card.price.cost}".hashCode()

            byId[card.id] = card

            // The lambda captures the card and reads its id when called, so it reflects
            // existFunc's answer at that moment.
            card.exists = { existFunc(card.id) }

            cards.add(card)
        }

        // Appended after the loop, so all keeps the closure order within each list.
        all.addAll(cards)

        return cards
    }

    init {
        // each zone maps to the first auto-collect card of that zone
        autoCollectCards.forEach { autoCollectByPosition[it.zone] = autoCollectCards.first { first -> first.zone == it.zone } }

        // distinctBy keeps the first card of each zone only to supply that zone for the filter
        // below. For example, zones 0, 0, 1 give two entries, and incomeByPosition[0] holds both
        // zone-0 cards.
        var positions = zoneIncomeCards.distinctBy { it.zone }

        positions.forEach { zone ->
            incomeByPosition[zone.zone] = zoneIncomeCards.filter { zone.zone == it.zone }
        }
    }
}
