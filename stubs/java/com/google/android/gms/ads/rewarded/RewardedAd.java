package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Mobile Ads' (AdMob) RewardedAd and its ad network. The network has no ads of its
 * own: a load answers "no fill" unless {@link #makeAvailable} (which only a test calls) put an ad in the
 * inventory of that ad unit; a load takes it. Showing a loaded ad plays it for {@link #PLAY_MILLIS}, then
 * reports the reward, and the user closes it {@link #CLOSE_MILLIS} later. An ad shows once. Callbacks
 * come on the main thread.
 */
public abstract class RewardedAd {
    public static final long PLAY_MILLIS = 3000;
    public static final long CLOSE_MILLIS = 2000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Deque<RewardItem>> INVENTORY = new HashMap<>();
    private static int served;

    /** Puts one ad granting this reward into the inventory of the ad unit. */
    public static synchronized void makeAvailable(String adUnitId, String type, int amount) {
        INVENTORY.computeIfAbsent(adUnitId, k -> new ArrayDeque<>()).add(new Reward(type, amount));
    }

    /**
     * The context and request are ignored here, unlike the SDK, which uses both to fetch an ad.
     */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        RewardItem reward;
        String responseId;
        synchronized (RewardedAd.class) {
            Deque<RewardItem> ads = INVENTORY.get(adUnitId);
            reward = ads == null ? null : ads.poll();
            responseId = "response-" + (++served);
        }
        if (reward == null) {
            MAIN.post(() -> callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
            return;
        }
        String pubId = adUnitId.contains("/") ? adUnitId.substring(0, adUnitId.indexOf('/')) : adUnitId;
        Loaded ad = new Loaded(reward, new ResponseInfo(responseId,
                new AdapterResponseInfo("com.google.ads.mediation.admob.AdMobAdapter", pubId)));
        MAIN.post(() -> callback.onAdLoaded(ad));
    }

    public abstract ResponseInfo getResponseInfo();

    public abstract RewardItem getRewardItem();

    public abstract ServerSideVerificationOptions getServerSideVerificationOptions();

    public abstract void setServerSideVerificationOptions(ServerSideVerificationOptions options);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

    private static final class Reward implements RewardItem {
        private final String type;
        private final int amount;

        Reward(String type, int amount) {
            this.type = type;
            this.amount = amount;
        }

        @Override
        public int getAmount() {
            return amount;
        }

        @Override
        public String getType() {
            return type;
        }
    }

    private static final class Loaded extends RewardedAd {
        private final RewardItem reward;
        private final ResponseInfo responseInfo;
        private ServerSideVerificationOptions options;
        private FullScreenContentCallback callback;
        private boolean shown;

        Loaded(RewardItem reward, ResponseInfo responseInfo) {
            this.reward = reward;
            this.responseInfo = responseInfo;
        }

        @Override
        public ResponseInfo getResponseInfo() {
            return responseInfo;
        }

        @Override
        public RewardItem getRewardItem() {
            return reward;
        }

        @Override
        public ServerSideVerificationOptions getServerSideVerificationOptions() {
            return options;
        }

        @Override
        public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
            this.options = options;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            // The activity is ignored, and a second show does nothing here, where the SDK reports
            // onAdFailedToShowFullScreenContent instead.
            if (shown) return;
            shown = true;
            FullScreenContentCallback shownTo = callback;
            // Only showed and dismissed are reported here; the SDK also sends onAdImpression and
            // onAdClicked.
            MAIN.post(() -> {
                if (shownTo != null) shownTo.onAdShowedFullScreenContent();
            });
            MAIN.postDelayed(() -> listener.onUserEarnedReward(reward), PLAY_MILLIS);
            MAIN.postDelayed(() -> {
                if (shownTo != null) shownTo.onAdDismissedFullScreenContent();
            }, PLAY_MILLIS + CLOSE_MILLIS);
        }
    }
}
