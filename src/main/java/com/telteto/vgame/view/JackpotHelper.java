/*
 * Adds short-lived views to a FrameLayout and removes each one with a main-thread timer. show
 * fades a view during the last quarter of SHOW_TIME and then removes it. playCoinAnimation
 * launches COINS coins, each removed when its own flight ends. Positions arrive in screen
 * coordinates and become frame coordinates by subtracting the frame's on-screen origin. Start and
 * end points default to 0 and must be set before playCoinAnimation.
 */
package com.telteto.vgame.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.callgo.R;

import util.ImageLoader;

/**
 * Shows what a gift won on top of the screen, in a FrameLayout overlay: the coupon gift's picture, the
 * jackpot amount at the height of the gift's row, and coins that fly from a start point to an end point
 * (screen coordinates). Each shown view leaves by itself.
 */
public class JackpotHelper {
    private static final long SHOW_TIME = 2000;
    private static final long COIN_TIME = 700;
    private static final int COINS = 5;

    private final Context context;
    private final FrameLayout frame;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float startX;
    private float startY;
    private float endX;
    private float endY;

    /**
     * The frame must be a FrameLayout, or the cast throws. Only playCoinAnimation uses this frame;
     * the other two show methods add to the frame passed to them.
     */
    public JackpotHelper(Context context, View frame) {
        this.context = context;
        this.frame = (FrameLayout) frame;
    }

    /** Shows the coupon gift's picture in the middle of the frame for a while. */
    public void showCouponGift(View frame, String giftPic) {
        ImageView image = new ImageView(context);
        int size = context.getResources().getDimensionPixelSize(R.dimen.gift_coupon_size);
        ImageLoader.loadGiftImage(context, giftPic, image);
        show((ViewGroup) frame, image, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
    }

    public void setStartPoint(float x, int y) {
        startX = x;
        startY = y;
    }

    public void setEndPoint(float x, float y) {
        endX = x;
        endY = y;
    }

    /** Coins fly one after the other from the start point to the end point. */
    public void playCoinAnimation() {
        // The frame's top-left corner on screen. Coins are laid at that corner, so the screen
        // points become offsets from it.
        int[] origin = new int[2];
        frame.getLocationOnScreen(origin);
        int size = context.getResources().getDimensionPixelSize(R.dimen.gift_coin_size);
        for (int i = 0; i < COINS; i++) {
            final ImageView coin = new ImageView(context);
            coin.setImageResource(R.mipmap.ic_jackpot_coin);
            frame.addView(coin, new FrameLayout.LayoutParams(size, size));
            // Example: with the frame at screen (0, 200), start (100, 900) and end (300, 250),
            // each coin's top-left moves from (100, 700) to (300, 50) inside the frame.
            TranslateAnimation fly = new TranslateAnimation(startX - origin[0], endX - origin[0],
                    startY - origin[1], endY - origin[1]);
            fly.setDuration(COIN_TIME);
            // Coins leave 80ms apart, from 0ms to 320ms for five coins, and each flies for 700ms.
            fly.setStartOffset(i * 80L);
            fly.setFillAfter(true);
            coin.startAnimation(fly);
            // Each coin is removed when its own flight ends: at 700ms for the first and 1020ms for
            // the last.
            handler.postDelayed(() -> {
                coin.clearAnimation();
                frame.removeView(coin);
            }, COIN_TIME + i * 80L);
        }
    }

    /** Shows the jackpot amount across the frame at screen height yPos for a while. */
    public void showJackpot(View frame, String jackpot, int yPos) {
        int[] origin = new int[2];
        frame.getLocationOnScreen(origin);
        TextView text = new TextView(context);
        text.setText(context.getString(R.string.text_jackpot, jackpot));
        text.setTextColor(context.getResources().getColor(R.color.gift_selected));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        text.setTypeface(Typeface.DEFAULT_BOLD);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        // Turns the screen height into a margin inside the frame. For example, yPos 600 with the
        // frame's top at 200 gives 400; a point above the frame gives 0 rather than a negative
        // margin.
        params.topMargin = Math.max(0, yPos - origin[1]);
        show((ViewGroup) frame, text, params);
    }

    private void show(final ViewGroup parent, final View view, ViewGroup.LayoutParams params) {
        parent.addView(view, params);
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        // The fade starts at 1500ms and lasts 500ms, ending just as the 2000ms timer removes the
        // view. fillAfter keeps the view transparent in between.
        fade.setStartOffset(SHOW_TIME * 3 / 4);
        fade.setDuration(SHOW_TIME / 4);
        fade.setFillAfter(true);
        view.startAnimation(fade);
        // Removal is timed rather than tied to the animation, so the view goes even if its
        // animation is cut short.
        handler.postDelayed(() -> {
            view.clearAnimation();
            parent.removeView(view);
        }, SHOW_TIME);
    }
}
