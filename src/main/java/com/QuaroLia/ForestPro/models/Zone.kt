/*
 * Holds one zone's mutable game state (score, local and global levels, collected parts, timed
 * progress) and reads its fixed parameters from Cfg.config.zoneById by id. Setters push each new
 * value into a BehaviorSubject, so late subscribers still get the latest value. update advances
 * progress by elapsed time and turns finished cycles into score. collectPart and collectRandomPart
 * fill part slots and raise the global level once enough are set. Most config-backed getters fall
 * back to zero when the id has no entry.
 */
package com.QuaroLia.ForestPro.models

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.Config
import com.badlogic.gdx.math.MathUtils
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlin.math.exp

class Zone {
    @Transient
    val scoreSubject: BehaviorSubject<Double> = BehaviorSubject.create<Double>()
    @Transient
    val existSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
    @Transient
    val localLVLSubject: BehaviorSubject<Int> = BehaviorSubject.create<Int>()
    @Transient
    val partsSubject: BehaviorSubject<List<Int>> = BehaviorSubject.create<List<Int>>()
    @Transient
    val progressSubject: BehaviorSubject<Float> = BehaviorSubject.create<Float>()
    @Transient
    val zoneAutoCollectedSubject: BehaviorSubject<Int> = BehaviorSubject.create<Int>()
    var id: Int = 0
    var score: Double = 0.0
        set(value) {
            field = value
            scoreSubject.onNext(value)
        }
    var localLVL = 0
        set(value) {
            field = value
            localLVLSubject.onNext(value)
        }
    var progress = 0L
        set(value) {
            field = value
            // Emits the fraction of maxProgress, not the raw millisecond count.
            progressSubject.onNext(relativeProgress)
        }
    var parts: MutableList<Int> = MutableList(getMaxParts(1)) { 0 }
        set(value) {
            field = value
            partsSubject.onNext(value)
        }
    var isExists = false
        set(value) {
            field = value
            existSubject.onNext(value)
        }
    // Zones without parts on level 0 start unlocked
    var globalLVL = 0
        get() {
            // This promotion is stored without emitting on any subject.
            if (field == 0 && getMaxParts(0) == 0) {
                field = 1
            }
            return field
        }
    @Transient
    var progressPerSecond = 0.0

    val isFastProgress: Boolean
        get() = 1000 * progressPerSecond > 1.0

    val globalLvlObservable: Observable<Int>
        get() = partsSubject.map { globalLVL }

    val partProgressObservable: Observable<Pair<Int, Int>>
        get() = partsSubject.map { Pair(parts.sum(), getMaxParts(globalLVL)) }

    val isUnlocked: Boolean
        get() = globalLVL > 0

    val rewardForGlobalLevel: Int
        get() = Cfg.config.rewardForGlobalLevel[globalLVL]

    val position: Int
        get() = info()?.position ?: 0

    val weight: Int
        get() = info()?.weight ?: 0

    private val levelCount: Int
        get() = info()?.parts4LVL?.size ?: 0

    val isMaxLevel: Boolean
        get() = globalLVL == levelCount

    val x: Float
        get() = info()?.x ?: 0f

    val y: Float
        get() = info()?.y ?: 0f

    val z: Int
        get() = info()?.z ?: 0

    val maxProgressInfo: Long
        get() = info()?.maxProgress ?: 0L

    val a: Double
        get() = info()?.a ?: 0.0

    val k: Double
        get() = info()?.k ?: 0.0

    val buyCost: Double
        get() = info()?.cost ?: 0.0

    val baseReward: Double
        get() = info()?.baseReward ?: 0.0

    fun info(): Config.ZoneInfo? {
        return Cfg.config.zoneById.get(id)
    }

    fun collectPart(part: Int): OpenChestResult? {
        if (isMaxLevel) {
            return null
        }
        // A duplicate keeps the slot at 1, so it cannot raise the sum.
        val wasCollected = parts[part] == 1
        parts[part] = 1
        // Uses the part count for the next level, clamped by getMaxParts to the last configured
        // level.
        val maxParts = getMaxParts(globalLVL + 1)
        val isLevelUp = parts.sum() >= maxParts
        if (isLevelUp) {
            setGlobalLVLUP()
        }
        // In-place element writes bypass the parts setter, so the emit is explicit.
        partsSubject.onNext(parts)
        return OpenChestResult(this, part, wasCollected, isLevelUp, isMaxLevel)
    }

    // Picks a part index weighted by the configured open percentages
    fun collectRandomPart(): OpenChestResult? {
        val partOpenPercent = info()?.partOpenPercent
        var part = 0
        // Both bounds are inclusive; with [50,30,20] a roll of 60 passes 50, stops at 80 and picks
        // index 1. With no config, part 0 is used.
        val random = MathUtils.random(0, partOpenPercent?.sum() ?: 0)
        if (partOpenPercent != null) {
            var total = 0
            var found = false
            partOpenPercent.forEachIndexed { index, percent ->
                total += percent
                if (!found && random <= total) {
                    part = index
                    found = true
                }
            }
        }
        return collectPart(part)
    }

    fun setGlobalLVLUP() {
        globalLVL = globalLVL + 1
        parts = MutableList(getMaxParts(globalLVL + 1)) { 0 }
    }

    private fun getMaxParts(lvl: Int): Int {
        val minLvl = Math.min(lvl, levelCount - 1)
        val info = info()
        return info?.parts4LVL?.get(minLvl) ?: 0
    }

    fun update(
        dt: Long,
        stateFactor: Double,
        speedFactor: Double,
        autoCollect: Boolean
    ) {
        if (!isExists) {
            return
        }
        // Checked before advancing, so a manual zone already full yields nothing this tick.
        val isFullProgress = fullProgress(autoCollect)
        progressPerSecond = speedFactor / maxProgress
        progress = progress + (dt * speedFactor).toLong()
        // Counts whole cycles held in progress.
        var production = if (isFullProgress) 0 else (progress / maxProgress).toInt()
        if (!autoCollect) {
            // Caps manual production at one per tick; progress is then clamped at maxProgress and
            // fullProgress blocks further score.
            production = MathUtils.clamp(production, production, 1)
        }
        // Example: one cycle, baseReward 10, localLVL 2, stateFactor 1, level reward 0 gives 10 ×
        // 3 × 1 × 1 = 30.
        score += production * baseReward * (1 + localLVL) * stateFactor * (1 + (rewardForGlobalLevel))
        if (production > 0 && autoCollect) {
            // Auto mode keeps the remainder: maxProgress 1000 and progress 2500 give production 2
            // and progress 500.
            progress -= production * maxProgress
            zoneAutoCollectedSubject.onNext(id)
        }
        progress = MathUtils.clamp(progress, 0L, maxProgress)
    }

    fun fullProgress(autoCollect: Boolean): Boolean {
        return !autoCollect && progress == maxProgress
    }

    fun collected(): Boolean {
        return score > 0
    }

    val upgradeLocalCost: Double get() {
        // Exponential in the next local level; zone 0's first five upgrades cost 1 to 5 instead,
        // and costs under 1000 are rounded.
        var cost = a * exp(k * (localLVL + 1))
        if (id == 0 && localLVL < 5) {
            when (localLVL) {
                0 -> cost = 1.0
                1 -> cost = 2.0
                2 -> cost = 3.0
                3 -> cost = 4.0
                4 -> cost = 5.0
            }
        }
        if (cost < 1000) {
            cost = Math.round(cost).toDouble()
        }
        return cost
    }

    fun upgradeLocal() {
        localLVL = localLVL + 1
    }

    val localUpgradeProgress: Float
        get() {
            return Cfg.config.getCheckPointProgress(localLVL)
        }

    val maxProgress: Long
        get() = Cfg.MIN_COLLECTION_TIME_MS + maxProgressInfo / Cfg.config.checkPointMultiply(localLVL)

    val relativeProgress: Float
        get() = progress * 1.0f / maxProgress

    val isLevelUP: Boolean
        get() = if (localLVL == 0) false else localLVL == Cfg.config.nextCheckpoint(localLVL - 1)

    fun reset() {
        // id, globalLVL and parts are kept; each setter here emits its new value.
        score = 0.0
        progress = 0L
        localLVL = 0
        isExists = false
    }

}
