/*
 * Error consumer that discards any Throwable it receives, doing nothing.
 */
package com.QuaroLia.ForestPro.interactors

import io.reactivex.functions.Consumer

internal object MainInteractorBuyGemsForRealClosure2 : Consumer<Throwable> {
  override fun accept(e: Throwable) {}
}
