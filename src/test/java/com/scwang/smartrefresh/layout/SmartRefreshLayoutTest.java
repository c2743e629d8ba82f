/*
 * Feeds synthetic touches to a refresh layout that wraps a ScrollView and follows its states. A
 * short pull is in PullDownToRefresh. A longer pull and release starts refreshing and calls the
 * listener once. finishRefresh(500) keeps refreshing for exactly 500 ms of looper time before
 * reaching RefreshFinish. After 300 ms more the state is None and the content is back at offset 0.
 */
package com.scwang.smartrefresh.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import refresh.api.RefreshLayout;
import refresh.constant.RefreshState;

@RunWith(RobolectricTestRunner.class)
public class SmartRefreshLayoutTest {

    @Test
    public void aPullRefreshesUntilFinishRefresh() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        ScrollView content = new ScrollView(activity);
        layout.addView(content);
        activity.setContentView(layout);
        // Idling first lets the layout be measured and attached before any touch arrives.
        shadowOf(Looper.getMainLooper()).idle();
        AtomicInteger refreshes = new AtomicInteger();
        layout.setOnRefreshListener(refreshLayout -> refreshes.incrementAndGet());

        touch(layout, MotionEvent.ACTION_DOWN, 10);
        // A 90 px drag from the down point is enough to enter PullDownToRefresh but not to start a
        // refresh.
        touch(layout, MotionEvent.ACTION_MOVE, 100);
        assertEquals(RefreshState.PullDownToRefresh, layout.getState());
        // The drag grows to 390 px before release, which starts the refresh.
        touch(layout, MotionEvent.ACTION_MOVE, 400);
        touch(layout, MotionEvent.ACTION_UP, 400);

        RefreshLayout refresh = layout;
        assertTrue(refresh.isRefreshing());
        assertEquals(1, refreshes.get());
        // The delay counts on the paused looper clock: at 499 ms the layout is still refreshing,
        // and one more millisecond finishes it.
        refresh.finishRefresh(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertTrue(refresh.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(RefreshState.RefreshFinish, refresh.getState());
        assertFalse(refresh.isRefreshing());
        // Another 300 ms lets the finish state settle to None and the content slide back to zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(0f, content.getTranslationY(), 0f);
    }

    /**
     * Builds a single-pointer event at x 100 and the given y, with down time and event time both
     * set to now. The event is recycled after dispatch because obtain() takes it from a pool.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
