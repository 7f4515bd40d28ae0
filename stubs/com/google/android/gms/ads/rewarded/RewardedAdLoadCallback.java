// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (com.google.android.gms.ads.rewarded), which Maven Central does not serve.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {

    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
