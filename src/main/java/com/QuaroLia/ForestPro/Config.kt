/*
 * Holds game tuning data and a table of checkpoint stages for local levels. The init block builds
 * three grounds, each with nine zones made from builder lambdas, and registers every ground and
 * zone by id in groundById and zoneById as it goes. levelsForCheckpointUpgrade maps a stage index
 * to the level where that stage starts. nextCheckpoint, checkPointMultiply and
 * getCheckPointProgress each search that table upward from stage 0. The lateinit fields get no
 * value here and throw if read before they are assigned.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG
import kotlin.math.pow

class Config() {

    lateinit var rewardForGlobalLevel: List<Int>
    lateinit var sizes: Sizes
    lateinit var scoreToStock: FuncParams
    lateinit var scoreToChest: FuncParams
    lateinit var textures: Textures
    lateinit var instructor: Instructor
    val groundInfo: List<GroundInfo>
    var gemsToUltimateChest = 150.0
    var gemsToThreeChests = 80.0
    val gemsForDuplicate = 5.0
    /**
     * These maps must stay declared above the init block, because property initializers run in
     * text order and grounds and zones write into them.
     */
    val zoneById = hashMapOf<Int, ZoneInfo>()
    val groundById = hashMapOf<Int, GroundInfo>()
    val stockInfoIcon = SpineAnimation.zone_1_3 to "stock"
    val dailyRevenueIcon = SpineAnimation.zone_1_0 to "daily_revenue"

    class Instructor{
        val time: Int = 0
        val baseCount: Int = 0
        val countPerAttempt: Int = 0
    }
    /**
     * Returns the first threshold above localLvl; for example, 30 skips 0 and 25 and returns 50,
     * while 0 returns 25.
     */
    fun nextCheckpoint(localLvl: Int): Int {
        return levelsForCheckpointUpgrade((0 until Int.MAX_VALUE).firstOrNull { localLvl < levelsForCheckpointUpgrade(it) } ?: 0)
    }

    /**
     * Returns 2 raised to the index of the stage whose range holds localLvl; for example, 120 lies
     * in [100, 150), which is stage 3, so the result is 8.
     */
    fun checkPointMultiply(localLvl: Int): Int {
        // stage whose level range contains localLvl
        return 2.0.pow(((0 until Int.MAX_VALUE).firstOrNull { localLvl >= levelsForCheckpointUpgrade(it) && levelsForCheckpointUpgrade(it + 1) > localLvl }
                ?: 0)
        ).toInt()
    }

    /**
     * Gives the fraction of the current stage already covered; for example, 30 is in stage 1, so
     * the result is (30 - 25) / (50 - 25) = 0.2.
     */
    fun getCheckPointProgress(localLvl: Int): Float {
        val parts = (0 until Int.MAX_VALUE).firstOrNull { localLvl >= levelsForCheckpointUpgrade(it) && levelsForCheckpointUpgrade(it + 1) > localLvl }
                ?: 0
        val l = (1f * (localLvl - levelsForCheckpointUpgrade(parts)))
        val l1 = (1f * (levelsForCheckpointUpgrade(parts + 1) - levelsForCheckpointUpgrade(parts)))
        return if (localLvl == 0) 0f else l / l1
    }

    /**
     * Gives the start level of each stage; past 6 the else branch continues in steps of 100, so 7
     * gives 400 and 8 gives 500.
     */
    fun levelsForCheckpointUpgrade(level: Int): Int {
        return when (level) {
            0 -> 0
            1 -> 25
            2 -> 50
            3 -> 100
            4 -> 150
            5 -> 200
            6 -> 300
            else -> (level - 3) * 100
        }
    }

    /**
     * Counts only the zones of ground 0, which init builds with nine.
     */
    fun getZonePositionsCount(): Int {
        return groundInfo[0].zoneInfo.size
    }

    /**
     * Each action configures a new GroundInfo; a repeated id replaces the earlier map entry, while
     * the returned list keeps both.
     */
    private fun grounds(vararg groundAction: GroundInfo.() -> Unit): List<GroundInfo> {
        return groundAction.map { action ->
            GroundInfo().apply {
                action()
                groundById[id] = this
            }
        }
    }

    /**
     * Works like grounds but for zones, so a repeated id also overwrites its entry in zoneById.
     */
    private fun zones(vararg zoneAction: ZoneInfo.() -> Unit): List<ZoneInfo> {
        return zoneAction.map { action ->
            ZoneInfo().apply {
                action()
                zoneById[id] = this
            }
        }
    }

    init {
        groundInfo = grounds({
            id = 0
            guardian = GuardianInfo(x = 0.57f, y = 0.62f, maxTime = 14400000L)
            // Inside the GroundInfo receiver, this assigns GroundInfo.instructor, not Config's
            // Instructor-typed field.
            instructor = InstructorInfo(x = 0.65f, y = 0.32f)
            // These values act as ZoneInfo builders; each ground gets its own list, but all of
            // them go into the shared zoneById.
            zoneInfo = zones(Zone0Info, Zone1Info, Zone2Info, Zone3Info, Zone4Info, Zone5Info, Zone6Info, Zone7Info, Zone8Info)
        }, {
            id = 1
            guardian = GuardianInfo(x = 0.57f, y = 0.62f, maxTime = 14400000L)
            instructor = InstructorInfo(x = 0.65f, y = 0.32f)
            zoneInfo = zones(Zone10Info, Zone11Info, Zone12Info, Zone13Info, Zone14Info, Zone15Info, Zone16Info, Zone17Info, Zone18Info)
        }, {
            id = 2
            guardian = GuardianInfo(x = 0.57f, y = 0.62f, maxTime = 14400000L)
            instructor = InstructorInfo(x = 0.65f, y = 0.32f)
            zoneInfo = zones(Zone20Info, Zone21Info, Zone22Info, Zone23Info, Zone24Info, Zone25Info, Zone26Info, Zone27Info, Zone28Info)
        })
    }

    class Position() {
        val x = 0f
        val y = 0f
        val z = 0
    }

    class GuardianInfo(
            val x: Float = 0f,
            val y: Float = 0f,
            var maxTime: Long = 0L
    )

    class InstructorInfo(
            val x: Float = 0f,
            val y: Float = 0f
    )

    class GroundInfo() {
        var id = 0
        lateinit var zoneInfo: List<ZoneInfo>
        lateinit var guardian: GuardianInfo
        lateinit var instructor: InstructorInfo
    }

    class ZoneInfo() {
        var id = 0
        var position = 0
        /**
         * name is a lambda, so the LNG text is read on each call and is not fixed when the zone is
         * built.
         */
        var name: () -> String = { LNG.BUY }
        var parts4LVL = listOf(0, 4, 4, 4, 4)
        var partOpenPercent = listOf(100, 100, 100, 100)
        var animation = SpineAnimation.zone_1_0
        var x = 0f
        var y = 0f
        var z = 0
        var weight = 100

        var cost = 0.0
        var baseReward = 0.0
        var a = 0.0
        var k = 0.0
        var maxProgress = 0L
    }

    class FuncParams {
        var a = 0.0
        var k = 0.0
    }

    class Sizes {
        var buttonSize = Cfg.WORLD_HEIGHT * 0.11f
        var costIconLargeSize = 0f
        var costIconMediumSize = 0f
        var costIconSmallSize = 50f
    }

    class Textures {
        var background0 = "main_0.png"
        var background1 = "main_1.png"
        var background2 = "main_2.png"
        lateinit var thingsAtlas: String
        var zonePriceLocked = "zone-lock.png"
        var puzzleAtlas = "puzzle.atlas"
    }

}
