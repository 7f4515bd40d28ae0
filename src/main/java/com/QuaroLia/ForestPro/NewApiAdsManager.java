/*
 * Loads, caches and shows one Google Mobile Ads rewarded ad and one interstitial ad for an
 * Activity, each kept in a field that is null when no ad is ready. The constructor sets test
 * device IDs, initializes the SDK and schedules a first load on the given Handler. loadAds posts
 * both loads to that Handler, and each load returns early while an ad is still held. Full-screen
 * callbacks clear the fields and request replacements, and every change in rewarded availability
 * is reported to the AdsListener as true or false.
 */
package com.QuaroLia.ForestPro;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class NewApiAdsManager implements IAdsManager {

    private static String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";  
    private static String TEST_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";

    private static String REWARDED_ID = "YOUR_REWARDED_AD_UNIT_ID";
    private static String TEST_REWARDED_ID = "ca-app-pub-3940256099942544/5224354917";
    /**
     * Passed to setTestDeviceIds in the constructor before the SDK is initialized.
     */
    private static String TEST_DEVICE_ID = "YOUR_TEST_DEVICE_ID";
    /**
     * Set only in the load callbacks and cleared when an ad is shown or fails, so a non-null value
     * means an ad is ready to show.
     */
    private RewardedAd mRewardedAd;
    private InterstitialAd mInterstitialAd;
    private Activity context;
    private Handler handler;
    private AdsListener adsRewardedListener;


    /**
     * Start time of the last rewarded request, used as a two-second throttle; the initial 0 lets
     * the first call through because the current time minus 0 far exceeds 2000.
     */
    private long loadingRewardedStart = 0;
    private long rewardedAdLoadedTime = 0;



    public NewApiAdsManager(Activity context, Handler handler, AdsListener adsRewardedListener) {
        this.handler = handler;
        this.context = context;
        this.adsRewardedListener = adsRewardedListener;

        List<String> testDeviceIds = Arrays.asList(TEST_DEVICE_ID);
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(testDeviceIds)
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        MobileAds.initialize(context, initializationStatus -> {});

        // Waits 2000 ms after construction before the first load, passing no callback.
        handler.postDelayed(() -> {
            loadAds(null);
        }, 2000);

    }

    /**
     * Both loads run inside one Handler post, so they execute on the Handler's thread; the
     * callback goes only to the rewarded load.
     */
    @Override
    public void loadAds(Function1<? super Boolean, Unit> callback) {
        try {
            handler.post(() -> {
                loadRewardedAd(callback);
                loadInterstitialAd();
            });
        } catch (Exception e) {

        }
    }

    /**
     * The callback is invoked only on failure, with false; a successful load does not invoke it.
     * For example, a start at 10000 ms followed by a call at 11500 ms gives a difference of 1500,
     * which is below 2000, so the second call returns.
     */
    private void loadRewardedAd(Function1<? super Boolean, Unit> callback) {
        if (mRewardedAd != null) return;
        // Skip if a rewarded load was started less than two seconds ago
        if (System.currentTimeMillis() - loadingRewardedStart < 2000) return;
        loadingRewardedStart = System.currentTimeMillis();

        mRewardedAd = null;

        // The field is null at this point, so the listener is told false before the request goes
        // out.
        checkRewardedAdsLoaded();

        AdRequest adRequest = new AdRequest.Builder().build();        
        RewardedAd.load(context, REWARDED_ID,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if(callback != null) {
                            callback.invoke(false);
                        }
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        // The listener gets true here because the field has just been set.
                        rewardedAdLoadedTime = System.currentTimeMillis();
                        checkRewardedAdsLoaded();

                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clearing the field lets loadAds request the next ad while this
                                // one is on screen.
                                mRewardedAd = null;
                                loadAds(null);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mRewardedAd = null;
                                checkRewardedAdsLoaded();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Returns at once if the request made in
                                // onAdShowedFullScreenContent has already delivered an ad.
                                loadRewardedAd(null);
                            }
                        });

                    }
                });
    }

    private void checkRewardedAdsLoaded() {
        if (adsRewardedListener != null) {
            adsRewardedListener.onAdsLoaded(mRewardedAd != null);
        }
    }

    /**
     * Unlike the rewarded load, there is no time throttle here; the held-ad check is the only
     * guard.
     */
    private void loadInterstitialAd() {
        if (mInterstitialAd != null) return;

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, INTERSTITIAL_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mInterstitialAd = null;
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Clears the field without reloading, so the next loadAds or show
                                // call requests a new ad.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                                loadInterstitialAd();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    public void showRewardedAds(Function1<? super Boolean, Unit> callback){
        // With no ad ready, a load is requested and the callback is not invoked.
        if (mRewardedAd == null) {
            loadAds(null);
            return;
        }
        handler.post(() -> {
            // Reads the field again inside the posted task, because a callback may clear it
            // between posting and running.
            RewardedAd rewardedAd = mRewardedAd;
            if (rewardedAd != null) {
                rewardedAd.show(
                        context,
                        rewardItem -> callback.invoke(true));

            }
        });
    }

    @Override
    public void showInterstitialAd(Function1<? super Boolean, Unit> callback){
        if(mInterstitialAd == null) {
            loadAds(null);
            return;
        }
        handler.post(() -> {
            InterstitialAd interstitialAd = mInterstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show(context);
            }
            else {
                // Covers an ad that was cleared between the check above and this task running.
                loadAds(null);
            }
        });
    }
}
