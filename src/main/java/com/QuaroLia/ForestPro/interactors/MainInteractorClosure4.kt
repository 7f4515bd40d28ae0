/*
 * A no-op error consumer: every Throwable passed in is dropped.
 */
package com.QuaroLia.ForestPro.interactors

import io.reactivex.functions.Consumer

internal object MainInteractorClosure4 : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    // ignore
  }
}
