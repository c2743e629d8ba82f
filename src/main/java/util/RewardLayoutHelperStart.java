package util;

import android.app.Activity;
import android.view.View;

import com.live.callgo.R;

/**
 * Starts a screen's gift rows (R.id.reward_layout) empty and shown.
 */
public class RewardLayoutHelperStart {
    private final Activity activity;

    public RewardLayoutHelperStart(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        android.view.ViewGroup rows = activity.findViewById(R.id.reward_layout);
        rows.removeAllViews();
        rows.setVisibility(View.VISIBLE);
    }
}
