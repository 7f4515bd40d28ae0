/*
 * Reactive billing contract: a purchase-success stream, price lookup by SKU, and gem purchases
 * that return a success flag.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.models.Price

import io.reactivex.Observable
import io.reactivex.Single

interface BillingProvider {
    fun getSuccessPurchaseObservable(): Observable<String>

    fun getInAppBillingsSingle(skus: List<String>): Single<Map<String, Price>>

    fun buyGems(id: String): Single<Boolean>
}
