package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' (AdMob) FullScreenContentCallback: told when a full-screen ad shows and
 * when the user closes it.
 */
public abstract class FullScreenContentCallback {
    /**
     * No failed-to-show, impression or click callbacks here.
     */
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
