/*
 * Each call builds a fresh AnimationSet, so every row gets its own instance. The in animation
 * lasts 300 ms: the row moves from one own width to the left into place while alpha goes from 0 to
 * 1. The out animation lasts 400 ms: the row moves up by one own height while alpha goes from 1 to
 * 0, and fill-after keeps it invisible at the end until the caller removes or resets it.
 */
package animation;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * The animations of a gift row in RewardLayout: it slides in from the left and fades in, and leaves
 * upwards while it fades out.
 */
public class AnimationHelper {
    public static Animation getInAnimation(Context context) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(300);
        return set;
    }

    public static AnimationSet getOutAnimation(Context context) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(400);
        set.setFillAfter(true);
        return set;
    }
}
