// Stand-in for the phone platform's services (analytics, remote config, mail, store billing, ads,
// back button, network) that the game reaches through PlatformProvider. Plain: it prints what it would send.
package com.QuaroLia.ForestPro.desktop

import com.QuaroLia.ForestPro.AdsListener
import com.QuaroLia.ForestPro.PlatformProvider
import com.QuaroLia.ForestPro.models.Price
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

open class DesktopPlatformProvider : PlatformProvider {

    var adsListener: AdsListener? = null
    var adsLoaded = false
    var connected = true
    /** The store answers unpaid; only a test's own call sets the next purchase paid. */
    var nextPurchasePaid = false
    var onBackListener: (() -> Unit)? = null

    private val successPurchaseSubject = PublishSubject.create<String>()

    override fun sendEvent(name: String, values: Map<String, Any>?) = println("analytics: $name ${values ?: ""}")

    override fun configure() {
    }

    override fun sendMessage() = println("mail: message to the developers")

    override fun rateApp() = println("mail: open the store page to rate the app")

    override fun getSuccessPurchaseObservable(): Observable<String> = successPurchaseSubject

    override fun getInAppBillingsSingle(skus: List<String>): Single<Map<String, Price>> =
            Single.just(skus.mapIndexed { i, sku -> (0.99 + 2.0 * i).let { sku to Price(Price.REAL, it, "%.2f USD".format(it)) } }.toMap())

    override fun buyGems(id: String): Single<Boolean> = Single.fromCallable {
        val paid = nextPurchasePaid
        nextPurchasePaid = false
        if (paid) successPurchaseSubject.onNext(id)
        paid
    }

    override fun loadAds() {
        adsLoaded = true
        adsListener?.onAdsLoaded(true)
    }

    override fun showBannerAds(callback: (success: Boolean) -> Unit) = showRewardAds(callback)

    override fun showRewardAds(callback: (success: Boolean) -> Unit) {
        val shown = adsLoaded
        adsLoaded = false
        callback(shown)
        loadAds()
    }

    override fun setBackButtonListener(onBackListener: () -> Unit) {
        this.onBackListener = onBackListener
    }

    override fun minimizeApp() {
        (Gdx.graphics as? Lwjgl3Graphics)?.window?.iconifyWindow()
    }

    override fun isConnected() = connected

    override fun changeConnectDEBUG() {
        connected = !connected
    }
}
