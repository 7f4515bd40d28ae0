package com.QuaroLia.ForestPro.models

import com.QuaroLia.ForestPro.Cfg

class PuzzleProgress(val opened: Int,
                     val total: Int,
                     val level: Int)

// for each puzzle level, count zones whose level is above it
fun List<Zone>.getPuzzleProgress(): List<PuzzleProgress> {
    /**
     * The level count comes only from zone 0; missing config gives an empty list.
     */
    val total = Cfg.config.zoneById[0]?.parts4LVL?.size ?: 0

    return (0 until total)
            .map { lvl ->
                val opened = this.count { it.globalLVL > lvl }
                PuzzleProgress(opened, this.size, lvl)
            }
            .toList()
}
