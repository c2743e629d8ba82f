/*
 * Clears and shows the gift-row container of the activity it was given, looking the view up on
 * every start() call.
 */
package util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.live.callgo.R;

/**
 * Starts a screen's gift rows (R.id.reward_layout) empty and shown.
 */
public class RewardLayoutHelper {
    private final Activity activity;

    public RewardLayoutHelper(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        // The activity's current layout must contain reward_layout; otherwise rows is null here.
        ViewGroup rows = activity.findViewById(R.id.reward_layout);
        rows.removeAllViews();
        rows.setVisibility(View.VISIBLE);
    }
}
