package com.QuaroLia.ForestPro.interactors

import io.reactivex.functions.Function

internal class MainInteractorZonesEquipedClosure2(private val count: Int) : Function<Array<Any>, Boolean> {
  override fun apply(it: Array<Any>): Boolean {
    return it.count { it as Boolean } >= count
  }
}
