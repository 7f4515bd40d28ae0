package com.QuaroLia.ForestPro.models.cards

import com.QuaroLia.ForestPro.CardInfo
import com.QuaroLia.ForestPro.models.Price

class CardManager {

    var cardState = HashMap<Int, Boolean>()


    /**
     * @param predicate condition the cards must meet
     * @return Exactly 3 entries are returned. These are the cheapest cards from each card type
     * (Points/Stocks/Gems) that meet the filter requirements, or null where a type has none.
     */
    fun getMixCards(predicate: ((Card) -> Boolean) = { true }) : List<Card?> {
        val firstFew = arrayOf(
            getScoreCards(predicate).minByOrNull { it.price.cost },
            getStockCards(predicate).minByOrNull { it.price.cost },
            getGemCards(predicate).minByOrNull { it.price.cost },
        )
        return firstFew.asList()
    }

    val all: ArrayList<Card>
        get() = cardInfo.all
    /** Get all cards that can be bought for points and meet the filter condition */
    fun getScoreCards(predicate: ((Card) -> Boolean) = { true }) : List<Card> {
        return getCards(Price.SCORE).filter(predicate)
    }
    /** Get all cards that can be bought using stocks and meet the filter condition  */
    fun getStockCards(predicate: ((Card) -> Boolean) = { true }) : List<Card> {
        return getCards(Price.STOCK).filter(predicate)
    }
    /** Get all cards that can be bought using gems and meet the filter condition  */
    fun getGemCards(predicate: ((Card) -> Boolean) = { true }) : List<Card> {
        return getCards(Price.GEMS).filter(predicate)
    }

    private fun getCards(cardType: Int): List<Card> {
        // Throws if byType has no entry for this type. Owned cards are dropped, and the rest come
        // cheapest first.
        return cardInfo.byType[cardType]!!.asSequence()
            .filter { !it.exists() }
            .sortedBy { it.price.cost }
            .toList()
    }


    fun isAutoCollect(zonePosition: Int) = cardInfo.autoCollectByPosition[zonePosition]?.exists() ?: false

    /**
     * Unowned cards count as 1.0. For example, owned factors 1.5 and 2.0 give 3.0, and an unknown
     * position gives 1.0.
     */
    fun getIncomeFactor(zonePosition: Int) = cardInfo.incomeByPosition[zonePosition]?.map{if(it.exists()) it.factor else 1.0}?.fold(1.0) { a, b -> a*b } ?: 1.0

    fun getGlobalSpeedFactor(): Double =
        cardInfo.globalSpeedCards.map{if (it.exists()) it.factor else 1.0}.fold(1.0) { a, b -> a*b }

    fun getSpeedFactor(zonePosition: Int) = cardInfo.speedByPosition[zonePosition]?.map{if (it.exists()) it.factor else 1.0}?.fold(1.0) { a, b -> a*b } ?: 1.0

    fun getGlobalIncomeFactor(): Double {
        val a = cardInfo.globalIncomeCards.map{if (it.exists()) it.factor else 1.0}.fold(1.0) { a, b -> a*b }
        val b = cardInfo.globalForeverIncomeCards.map { if (it.exists()) it.factor else 1.0 }.fold(1.0) { a, b -> a * b }
        return a*b
    }

    /**
     * Additive, not multiplicative: owned 0.1 and 0.05 give 0.15, and no owned cards give 0.0.
     */
    fun getStockFactor() = cardInfo.stockPercentCards.map{if (it.exists()) it.factor else 0.0}.sum()

    fun buy(card: StoreCard) {
        cardState[card.cardId] = true
    }

    /**
     * Immortal cards keep their state across resets.
     */
    fun resetCards() {
        cardInfo.all.filter { !it.immortal }.forEach {cardState[it.id] = false }
    }

    /**
     * The lookup reads cardState on each call, and ids never bought count as false.
     */
    @Transient
    private val cardInfo = CardInfo{ cardState[it] ?: false}

}
