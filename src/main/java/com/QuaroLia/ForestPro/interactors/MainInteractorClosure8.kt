package com.QuaroLia.ForestPro.interactors

import io.reactivex.functions.BiPredicate

internal object MainInteractorClosure8 : BiPredicate<Int, Int> {
  override fun test(before: Int, after: Int): Boolean {
    return after <= before
  }
}
