/*
 * Declares how ads are loaded and shown, each reporting success to a Boolean callback.
 */
package com.QuaroLia.ForestPro

interface IAdsManager {
    fun loadAds(callback: ((success: Boolean) -> Unit)?)
    fun showRewardedAds(callback: (success: Boolean) -> Unit)
    fun showInterstitialAd(callback: (success: Boolean) -> Unit)
}
