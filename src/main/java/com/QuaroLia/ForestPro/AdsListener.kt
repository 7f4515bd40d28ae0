/*
 * Callback reporting whether an ad load attempt succeeded or failed.
 */
package com.QuaroLia.ForestPro

interface AdsListener {
    fun onAdsLoaded(ok: Boolean)
}
