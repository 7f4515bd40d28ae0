/*
 * Holds the game's economy (score, stock, gems, chests, spins and missions) and advances it over
 * time. Setters of the observable fields push each new value into a BehaviorSubject so subscribers
 * see the latest value; the subjects are marked @Transient, which makes their JVM fields
 * transient. update drives spin recovery, daily cards and every ground's income, and
 * updateFromLastTime caps the elapsed gap first. Purchases either check buyAvailable or deduct
 * directly. convertScoreToStock turns accumulated score into stock and then resets grounds and
 * cards.
 */
package com.QuaroLia.ForestPro.models

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.models.cards.CardManager
import com.QuaroLia.ForestPro.models.cards.StoreCard
import com.badlogic.gdx.math.MathUtils
import io.reactivex.subjects.BehaviorSubject
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

class State(val grounds: MutableList<Ground> = mutableListOf()) {

    /**
     * Zero means no time has been recorded, so the getter returns the current time and the elapsed
     * time computes to about zero.
     */
    var lastTime = 0L
        get() = if (field == 0L) System.currentTimeMillis() else field
    var musicEnable = true
        set(value) {
            musicSubject.onNext(value)
            field = value
        }
    /**
     * The setter clamps at zero, so spending 25 gems out of 10 leaves 0, and subscribers receive
     * that clamped value.
     */
    var gems: Double = 250.0
        set(value) {
            field = max(0.0, value)
            gemsSubject.onNext(field)
        }
    var soundEnable = true
    /**
     * Only increases feed globalScore, measured against the old field before it is overwritten:
     * going from 100 to 130 adds 30, while spending down to 70 adds nothing.
     */
    var score: Double = 0.0
        set(value) {
            globalScore += max(0.0, value - field)
            scoreSubject.onNext(value)
            field = value
        }
    var stock: Double = 0.0
        set(value) {
            stockSubject.onNext(value)
            field = value
        }
    var globalScore: Double = 0.0
    var instructorAttempts: Double = 0.0
    var freeSpins: Int = Cfg.MAX_SPINS
        set(value) {
            freeSpinsSubject.onNext(value)
            field = value
        }
    var chestAttempts = 1.0
    var chests: Int = 0
        set(value) {
            chestsSubject.onNext(value)
            field = value
        }
    var mission = 0
        set(value) {
            missionSubject.onNext(value)
            field = value
        }
    var firstLaunchTime = System.currentTimeMillis()
    var lang: String = ""
    var cardManager = CardManager()
    var dailyManager = DailyCardManager()
    var stockPercent: Double = Cfg.STOCK_PERCENT_DEFAULT
    var marketRated = false
    var spinTime: Long = 0
        set(value) {
            spinTimeSubject.onNext(value)
            field = value
        }
    var jackpotPosition: Int = 0
        set(value) {
            jackpotPositionSubject.onNext(value)
            field = value
        }

    @Transient
    val scoreSubject = BehaviorSubject.create<Double>()

    @Transient
    val stockSubject = BehaviorSubject.create<Double>()

    @Transient
    val gemsSubject = BehaviorSubject.create<Double>()

    @Transient
    val chestsSubject = BehaviorSubject.create<Int>()

    @Transient
    val musicSubject = BehaviorSubject.create<Boolean>()

    @Transient
    val missionSubject = BehaviorSubject.create<Int>()

    @Transient
    val spinTimeSubject = BehaviorSubject.create<Long>()

    @Transient
    val freeSpinsSubject = BehaviorSubject.create<Int>()

    @Transient
    val jackpotPositionSubject = BehaviorSubject.create<Int>()

    /**
     * Property initializers bypass the setters, so only the score subject starts with a value; the
     * others emit only after their first assignment.
     */
    init {
        scoreSubject.onNext(score)
    }

    fun update(dt: Long) {
        updateSpins(dt)
        dailyManager.update()

        // Stock boosts income linearly: with stockPercentWithCard 2 and stock 50, the multiplier
        // is 1 + 0.02 * 50 = 2.
        val globalIncome = cardManager.getGlobalIncomeFactor() * (1 + stockPercentWithCard / 100.0 * stock)

        grounds.forEach { it.update(dt, globalIncome, cardManager) }
    }

    val stockPercentWithCard: Double
        get() = stockPercent + cardManager.getStockFactor()
    val totalSpentTime: Long get() = System.currentTimeMillis() - firstLaunchTime
    val zones: List<Zone> get() = grounds.flatMap { it.zones }
    fun getZones(idGround: Int) = grounds.filter { it.id == idGround }.flatMap { it.zones }

    fun updateFromLastTime() {
        // Caps the simulated gap at Cfg.MAX_UPDATED_TIME so that a long absence yields a bounded
        // update.
        val dt = min(Cfg.MAX_UPDATED_TIME, System.currentTimeMillis() - lastTime)
        update(dt)
    }

    fun marketRateUSDone() {
        marketRated = true
    }

    /**
     * A spinTime of 0 means no cooldown is running. Once the countdown passes zero, all free spins
     * are restored at once and the timer clears.
     */
    fun updateSpins(dt: Long) {
        if (spinTime == 0L) return
        if (freeSpins == Cfg.MAX_SPINS) return

        spinTime -= dt
        if (spinTime <= 0) {
            freeSpins = Cfg.MAX_SPINS
            spinTime = 0
        }
    }

    fun openUltimateChest(): OpenChestResult? {
        val zone = getZoneForUltimateChest() ?: return null
        val index = zone.parts.indexOf(0)
        if (index != -1) {
            return zone.collectPart(index)
        }
        return null
    }

    fun getZoneForUltimateChest(): Zone? {
        // Orders zones by the mean of their parts, lowest first. It skips ids of 20 and above
        // except 21 and 22, max-level zones, and zones whose parts sum to their count.
        return zones
                .sortedBy { it.parts.sum() * 1f / it.parts.size }
                .firstOrNull { !(it.id >= 20 && it.id != 21 && it.id != 22 || it.isMaxLevel || it.parts.sum() == it.parts.size) }
    }

    fun enableUltimateChest(): Boolean {
        val zone = getZoneForUltimateChest() ?: return false
        return zone.parts.contains(0)
    }

    fun openRandomChest(): OpenChestResult? {
        if (chests <= 0) return null
        val zones = zones.filter { !it.isMaxLevel }
        val sum = zones.fold(0) { acc, zone -> acc + zone.weight }
        // MathUtils.random(sum) is inclusive of 0 and sum. Each zone's weight is subtracted until
        // rnd drops to 0 or below. With weights 3 and 5 and rnd 4, 4-3=1 and then 1-5=-4, so the
        // second zone wins. If no zones remain, sum is 0 and nothing matches.
        var rnd = MathUtils.random(sum)
        val zone = zones.firstOrNull {
            rnd -= it.weight
            rnd <= 0 && !it.isMaxLevel
        }
                ?: return null

        if (zone.isMaxLevel) return null
        // The chest is consumed only after a zone has been chosen.
        chests--

        val result = zone.collectRandomPart()
        if (result?.duplicate == true) {
            gems += Cfg.config.gemsForDuplicate
        }
        println("${result?.zone?.id} ${if (result?.duplicate == true) "duplicate" else ""}")
        return result
    }

    /**
     * Проверка результата прохождения инструкции
     */
    fun checkInstructation(count: Int): Boolean {
        // Each success grants a chest and raises the next threshold, which is baseCount +
        // countPerAttempt * instructorAttempts.
        return if (count >= getInstructationPoints()) {
            chests++
            instructorAttempts++
            true
        } else
            false
    }

    fun getInstructationPoints() = (Cfg.config.instructor.baseCount + Cfg.config.instructor.countPerAttempt * instructorAttempts)


    /**
     * Покупка лоцации
     */
    fun buy(zone: Zone) {
        val cost = zone.buyCost
        // Score is deducted only when the zone did not already exist; otherwise the call changes
        // nothing.
        if (score >= cost) {
            if (!zone.isExists) {
                zone.isExists = true
                score -= cost
            }
        }
    }

    /**
     * Покупка карты
     */
    fun buy(card: StoreCard): Boolean {
        if (!buyAvailable(card.cardPrice)) return false
        // A timelapse card runs the simulation forward by cardFactor milliseconds instead of being
        // added to the card manager.
        if (card.isTimelapse) {
            update(card.cardFactor.toLong())
        } else {
            cardManager.buy(card)
        }
        when (card.cardPrice.type) {
            Price.SCORE -> score -= card.cardPrice.cost
            Price.STOCK -> stock -= card.cardPrice.cost
            Price.GEMS -> gems -= card.cardPrice.cost
            // A chest price's cost is truncated to Int before it is subtracted.
            Price.CHEST -> chests -= card.cardPrice.cost.toInt()
        }
        return true
    }


    /**
     * Raising chestAttempts after the purchase makes the next chest cost more, following
     * chestPrice.
     */
    fun buyChestForScore() {
        score -= chestPrice
        chests++
        chestAttempts++
    }

    fun buyChestsForGems() {
        gems -= Cfg.config.gemsToThreeChests
        chests += 3
    }

    fun buyUltimateChestForGems(): OpenChestResult? {
        // Gems are deducted before the chest is opened, whatever openUltimateChest returns.
        gems -= Cfg.config.gemsToUltimateChest
        return openUltimateChest()
    }

    fun buyAvailable(zone: Zone): Boolean {
        val cost = zone.buyCost
        return zone.isUnlocked && score >= cost
    }

    fun buyAvailable(price: Price): Boolean {
        return when (price.type) {
            Price.SCORE -> score >= price.cost
            Price.STOCK -> stock >= price.cost
            Price.GEMS -> gems >= price.cost
            Price.CHEST -> chests >= price.cost
            // Real-money, ad and free prices are always available, and any unknown type is
            // refused.
            Price.REAL, Price.ADS, Price.FREE -> true
            else -> false
        }
    }


    val chestPrice: Double
        get() {
            val scoreToChest = Cfg.config.scoreToChest
            // The price grows exponentially as a * e^(k * chestAttempts); for example, a=100,
            // k=0.1 and one attempt gives about 110.5.
            return scoreToChest.a * exp(scoreToChest.k * chestAttempts)
        }

    fun convertScoreToStock() {
        // Resetting score to 0 adds nothing to globalScore, because the setter only counts
        // increases.
        stock += getStockOfScore(globalScore)
        globalScore = 0.0
        score = 0.0
        reset()
    }

    /**
     * Picks a weighted random zone and collects each of its missing parts.
     */
    fun openZone(): OpenChestResult? {
        val zones = zones
        val sum = zones.fold(0) { acc, zone -> acc + zone.weight }
        var rnd = MathUtils.random(sum)
        // Max-level zones still count toward sum. When rnd lands on one, the walk keeps
        // subtracting and settles on the next zone that is not at max level.
        val zone = zones.firstOrNull {
            rnd -= it.weight
            rnd <= 0 && !it.isMaxLevel
        }
                ?: return null

        return if (zone.isMaxLevel) null
        else {
            var result: OpenChestResult? = null
            // Every part still at 0 is collected, and result keeps the outcome of the last
            // collection.
            zone.parts.forEachIndexed { index, i ->
                if (i == 0) {
                    result = zone.collectPart(index)
                }
            }
            result
        }
    }

    /**
     * Zones, guardians, cards and stockPercent go back to defaults, while stock, gems and chests
     * are kept.
     */
    private fun reset() {
        grounds.forEach {
            it.resetZones()
            it.resetGuardian()
        }
        cardManager.resetCards()
        stockPercent = Cfg.STOCK_PERCENT_DEFAULT
    }

    fun getStockOfScore(score: Double): Double {
        val scoreToStock = Cfg.config.scoreToStock
        // Stock equals score raised to the power a, plus k.
        return score.pow(scoreToStock.a) + scoreToStock.k
    }
}
