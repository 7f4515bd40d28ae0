/*
 * Maps a score to true when the zone already exists or the score covers its buy cost.
 */
package com.QuaroLia.ForestPro.interactors

import com.QuaroLia.ForestPro.models.Zone

import io.reactivex.functions.Function

internal class MainInteractorBuyAvailableObservableClosure1x1(private val zone: Zone) : Function<Double, Boolean> {
  override fun apply(score: Double): Boolean {
    return zone.isExists || score >= zone.buyCost
  }
}
