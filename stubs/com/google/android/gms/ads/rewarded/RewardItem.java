// Stand-in for Google Mobile Ads' RewardItem (com.google.android.gms.ads.rewarded), which Maven Central does not serve.
package com.google.android.gms.ads.rewarded;

/**
 * Carries no amount or type, unlike Google Mobile Ads' RewardItem.
 */
public class RewardItem {
}
