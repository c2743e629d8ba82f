/*
 * Tracks its rows in an insertion-ordered map from each row to its pending removal task. findRow
 * searches only that map, and scheduleRemoval moves a row to the map's end with a fresh SHOW_TIME
 * timer. When a row's timer fires, the row leaves the map first and is removed from the layout
 * after the out animation's duration. A leaving row is therefore never refreshed and does not
 * count toward MAX_ROWS. All timers run on the main thread.
 */
package com.telteto.vgame.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import com.telteto.vgame.bean.SendGiftModelBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The rows of gifts sent in a call or room, one row per sender and gift. A gift that already has a
 * running row refreshes that row (its count adds up) and keeps it a further SHOW_TIME; another gift
 * gets a new row, the least recently refreshed row leaving when MAX_ROWS are shown. A row with no
 * refresh for SHOW_TIME leaves with the listener's out animation. The listener binds the row views
 * (the layout given to setGiftItemRes) and starts the in animation.
 */
public class RewardLayout extends LinearLayout {
    private static final int MAX_ROWS = 3;
    private static final long SHOW_TIME = 3000;

    public interface InitListener {
        void showItem(View base);

        AnimationSet getOutAnimation();

        /** Refreshes a running row for a repeat of its gift; returns the row. */
        View bindItem(View base, SendGiftModelBean model);

        /** Fills a new row; returns the row. */
        View bindItemDetailed(View base, SendGiftModelBean model);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The shown rows that are not leaving, least recently shown or refreshed first. */
    private final Map<View, Runnable> removals = new LinkedHashMap<>();
    private int giftItemRes;
    private InitListener initListener;

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGiftItemRes(int giftItemRes) {
        this.giftItemRes = giftItemRes;
    }

    public void setInitListener(InitListener initListener) {
        this.initListener = initListener;
    }

    public void showGift(SendGiftModelBean model) {
        // Nothing happens until both the listener and a row layout have been set.
        if (model == null || initListener == null || giftItemRes == 0) {
            return;
        }
        View row = findRow(model);
        if (row != null) {
            SendGiftModelBean shown = (SendGiftModelBean) row.getTag();
            // Keeps a running total: a row showing 5 that receives a gift with gift_number 2 now
            // shows 7. The new model, carrying the total, replaces the stored one.
            model.setGiftCount(shown.getGiftCount() + model.getGift_number());
            model.setCurrentIndex(indexOfChild(row));
            row = initListener.bindItem(row, model);
        } else {
            // When three rows are already shown, the oldest one (first in map order) has its timer
            // cancelled and goes at once, without the out animation.
            if (removals.size() >= MAX_ROWS) {
                View oldest = removals.keySet().iterator().next();
                handler.removeCallbacks(removals.remove(oldest));
                oldest.clearAnimation();
                removeView(oldest);
            }
            // Inflated against this layout to get its layout params, but added by hand. It stays
            // invisible until showItem receives the bound row.
            row = LayoutInflater.from(getContext()).inflate(giftItemRes, this, false);
            row.setVisibility(INVISIBLE);
            addView(row);
            model.setCurrentIndex(indexOfChild(row));
            model.setGiftCount(model.getGift_number());
            row = initListener.bindItemDetailed(row, model);
            initListener.showItem(row);
        }
        model.setLatestRefreshTime(System.currentTimeMillis());
        // The tag holds the model that findRow and the next refresh read. It is set on whichever
        // view bindItem or bindItemDetailed returned.
        row.setTag(model);
        scheduleRemoval(row);
    }

    /** The running row of this sender's gift, if one is shown and not leaving. */
    private View findRow(SendGiftModelBean model) {
        for (View row : removals.keySet()) {
            SendGiftModelBean shown = (SendGiftModelBean) row.getTag();
            // Null ids match each other, so two gifts that both lack a user id share a row.
            if (equal(shown.getUser_id(), model.getUser_id()) && equal(shown.getGift_id(), model.getGift_id())) {
                return row;
            }
        }
        return null;
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private void scheduleRemoval(final View row) {
        // Removed and put back because a LinkedHashMap keeps a re-put key in its old place; this
        // moves the row to the end. The old timer is cancelled so only the newest one fires.
        Runnable previous = removals.remove(row);
        if (previous != null) {
            handler.removeCallbacks(previous);
        }
        Runnable removal = () -> {
            // Leaves the map before animating, so a gift that arrives during the out animation
            // gets a new row.
            removals.remove(row);
            AnimationSet out = initListener.getOutAnimation();
            row.startAnimation(out);
            handler.postDelayed(() -> {
                row.clearAnimation();
                removeView(row);
            }, out.getDuration());
        };
        removals.put(row, removal);
        handler.postDelayed(removal, SHOW_TIME);
    }
}
