/*
 * Slides two views horizontally into each other's on-screen positions over 300 ms. It returns the
 * started animation so callers can listen to it or cancel it.
 */
package util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Animates two views into each other's places.
 */
public class ViewSwapAnimator {
    public static Animator swapViews(View a, View b) {
        int[] pa = new int[2], pb = new int[2];
        a.getLocationOnScreen(pa);
        b.getLocationOnScreen(pb);
        AnimatorSet set = new AnimatorSet();
        // Each target is the current translation plus the screen-x distance. With a at x 100 and b
        // at x 300, a moves 200 right and b moves 200 left; vertical positions are untouched.
        set.playTogether(ObjectAnimator.ofFloat(a, View.TRANSLATION_X, a.getTranslationX() + pb[0] - pa[0]),
                ObjectAnimator.ofFloat(b, View.TRANSLATION_X, b.getTranslationX() + pa[0] - pb[0]));
        set.setDuration(300);
        set.start();
        return set;
    }
}
