package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads' (AdMob) ServerSideVerificationOptions: the custom data that the ad
 * network hands on to the app's server with the reward.
 */
public class ServerSideVerificationOptions {
    private final String customData;

    private ServerSideVerificationOptions(String customData) {
        this.customData = customData;
    }

    public String getCustomData() {
        return customData;
    }

    /**
     * There is no user id here, unlike the SDK's Builder, which also has setUserId.
     */
    public static class Builder {
        private String customData = "";

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(customData);
        }
    }
}
