package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' (AdMob) AdRequest: a request for an ad; this stand-in's requests carry
 * nothing.
 */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
