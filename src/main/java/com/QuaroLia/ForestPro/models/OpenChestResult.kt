/*
 * Immutable result of opening a chest: the zone, the part index, and the duplicate, level-up and
 * max-level flags.
 */
package com.QuaroLia.ForestPro.models

class OpenChestResult(val zone: Zone,
                      val partIndex: Int,
                      val duplicate: Boolean,
                      val levelUp: Boolean,
                      val isMaxLevel: Boolean)
