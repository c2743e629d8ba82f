package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' (AdMob) LoadAdError: why no ad was loaded (this stand-in's one reason is
 * no fill).
 */
public class LoadAdError extends AdError {
    /**
     * No getResponseInfo, unlike the SDK.
     */
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
