package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads' (AdMob) RewardItem: what a rewarded ad grants (type and amount).
 */
public interface RewardItem {
    int getAmount();

    String getType();
}
