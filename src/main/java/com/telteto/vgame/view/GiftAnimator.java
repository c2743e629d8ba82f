/*
 * Keeps a thread-safe queue of gifts and a playing flag. addGift only enqueues; start posts
 * playNext to the main thread. playNext plays one gift, and after PLAY_TIME it removes the gift's
 * view, reports the end and calls itself for the next. The flag is only touched on the main
 * thread, so at most one gift shows at a time. Once the queue is empty the chain stops, and later
 * gifts wait for another start.
 */
package com.telteto.vgame.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.live.callgo.R;
import com.telteto.vgame.bean.SendGiftModelBean;

import java.util.concurrent.ConcurrentLinkedQueue;

import util.ImageLoader;

/**
 * Plays the gifts it is given, one after the other, as a large picture that grows in the middle of its
 * container and fades away. Gifts may be added from any thread; the playing runs on the main thread.
 */
public class GiftAnimator {
    private static final long PLAY_TIME = 1800;

    /** Hears when each gift starts and ends playing. */
    public interface Listener {
        void onAnimationStart(SendGiftModelBean gift);

        void onAnimationEnd(SendGiftModelBean gift);
    }

    private final Context context;
    private final FrameLayout container;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ConcurrentLinkedQueue<SendGiftModelBean> queue = new ConcurrentLinkedQueue<>();
    private Listener listener;
    private boolean playing;

    public GiftAnimator(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void addGift(SendGiftModelBean gift) {
        if (gift != null) {
            queue.add(gift);
        }
    }

    /** Plays the next gift unless one is playing. */
    public void start() {
        // Can be called any number of times. A call made while a gift plays returns at once, and
        // the running chain picks up the queue.
        handler.post(this::playNext);
    }

    private void playNext() {
        if (playing) {
            return;
        }
        final SendGiftModelBean gift = queue.poll();
        if (gift == null) {
            // Nothing is queued, so the chain ends here.
            return;
        }
        playing = true;
        final ImageView image = new ImageView(context);
        int size = container.getResources().getDimensionPixelSize(R.dimen.gift_animation_size);
        container.addView(image, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        ImageLoader.loadGiftImage(context, gift.getGift_pic(), image);

        AnimationSet set = new AnimationSet(true);
        ScaleAnimation grow = new ScaleAnimation(0.3f, 1.2f, 0.3f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        grow.setDuration(PLAY_TIME);
        set.addAnimation(grow);
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        // With PLAY_TIME 1800, the picture grows from 0.3 to 1.2 times its size around its centre
        // over 1800ms. The fade runs from 1200ms to 1800ms, so the picture is fully clear when the
        // timer removes it.
        fade.setStartOffset(PLAY_TIME * 2 / 3);
        fade.setDuration(PLAY_TIME / 3);
        set.addAnimation(fade);
        // Keeps the faded end state so the picture does not flash back before it is removed.
        set.setFillAfter(true);
        // The start is reported before the animation begins; the end is reported only after the
        // view is gone and playing is cleared.
        if (listener != null) {
            listener.onAnimationStart(gift);
        }
        image.startAnimation(set);
        // A timer, not an animation listener, drives removal. It fires at PLAY_TIME, when both
        // animations have finished.
        handler.postDelayed(() -> {
            image.clearAnimation();
            container.removeView(image);
            playing = false;
            if (listener != null) {
                listener.onAnimationEnd(gift);
            }
            playNext();
        }, PLAY_TIME);
    }
}
