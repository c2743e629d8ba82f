package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for Google Mobile Ads' (AdMob) RewardedAdLoadCallback: told whether a rewarded ad was loaded.
 */
public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd ad) {
    }

    /**
     * The SDK's RewardedAdLoadCallback extends AdLoadCallback<RewardedAd>; this one has no
     * superclass.
     */
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
