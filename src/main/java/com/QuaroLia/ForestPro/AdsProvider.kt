/*
 * Loads ads and shows banner or reward ads, reporting success through callbacks.
 */
package com.QuaroLia.ForestPro

interface AdsProvider {
    companion object {
        val SPENT_TIME = "spent_time"
    }

    fun loadAds()
    fun showBannerAds(callback: (success: Boolean) -> Unit)
    fun showRewardAds(callback: (success: Boolean) -> Unit)
}
