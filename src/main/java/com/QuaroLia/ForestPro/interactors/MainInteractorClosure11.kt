package com.QuaroLia.ForestPro.interactors

import io.reactivex.functions.Predicate

internal object MainInteractorClosure11 : Predicate<Int> {
  override fun test(it: Int): Boolean {
    return it == 0
  }
}
