/*
 * Shorthands that move an Observable's observing or subscribing onto the GDXRX scheduler.
 */
package com.QuaroLia.ForestPro.extensions

import com.QuaroLia.ForestPro.schedulers.GDXRX

import io.reactivex.Observable

fun <T> Observable<T>.observeOnScene() = this.observeOn(GDXRX.scheduler)

fun <T> Observable<T>.subscribeOnScene() = this.subscribeOn(GDXRX.scheduler)
