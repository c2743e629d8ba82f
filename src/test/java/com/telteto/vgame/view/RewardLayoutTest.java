/*
 * Tests RewardLayout's gift rows in a bare activity under Robolectric. The layout is given a row
 * resource and an InitListener: bindItemDetailed fills the user name and count of a new row,
 * bindItem rewrites the count, and getOutAnimation is used when a row leaves. showGift adds one
 * row per user and gift pair, or adds to the matching row. Rows leave once they are not refreshed
 * for long enough, and a new pair beyond three rows takes the place of an existing one.
 */
package com.telteto.vgame.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.live.callgo.R;
import com.telteto.vgame.bean.SendGiftModelBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import animation.AnimationHelper;

@RunWith(RobolectricTestRunner.class)
public class RewardLayoutTest {
    private Activity activity;
    private RewardLayout layout;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new RewardLayout(activity);
        activity.setContentView(layout);
        // The row resource and listener are set before any showGift, because rows are inflated
        // from that resource and filled through the listener.
        layout.setGiftItemRes(R.layout.gift_animation_item);
        layout.setInitListener(new RewardLayout.InitListener() {
            @Override
            public void showItem(View base) {
                base.setVisibility(View.VISIBLE);
            }

            @Override
            public AnimationSet getOutAnimation() {
                return AnimationHelper.getOutAnimation(activity);
            }

            @Override
            public View bindItem(View base, SendGiftModelBean model) {
                ((TextView) base.findViewById(R.id.tv_bonus)).setText("x" + model.getGiftCount());
                return base;
            }

            @Override
            public View bindItemDetailed(View base, SendGiftModelBean model) {
                ((TextView) base.findViewById(R.id.tv_user_name)).setText(model.getUser_name());
                ((TextView) base.findViewById(R.id.tv_bonus)).setText("x" + model.getGiftCount());
                return base;
            }
        });
    }

    /**
     * The user id and gift id together pick the row, as the tests show; the name is derived from
     * the id so a row's owner can be checked.
     */
    private static SendGiftModelBean gift(String userId, String giftId, int number) {
        SendGiftModelBean model = new SendGiftModelBean();
        model.setUser_id(userId);
        model.setUser_name("user " + userId);
        model.setGift_id(giftId);
        model.setGift_number(number);
        return model;
    }

    private String count(int row) {
        return ((TextView) layout.getChildAt(row).findViewById(R.id.tv_bonus)).getText().toString();
    }

    @Test
    public void aSentGiftShowsARowWithItsCountAndARepeatAddsToThatRow() {
        layout.showGift(gift("1001", "7", 2));
        assertEquals(1, layout.getChildCount());
        assertEquals(View.VISIBLE, layout.getChildAt(0).getVisibility());
        assertEquals("user 1001", ((TextView) layout.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("x2", count(0));

        layout.showGift(gift("1001", "7", 3));
        assertEquals(1, layout.getChildCount());
        assertEquals("x5", count(0));

        // Another user with the same gift, or the same user with another gift, each get their own
        // row, making three.
        layout.showGift(gift("1002", "7", 1));
        layout.showGift(gift("1001", "8", 1));
        assertEquals(3, layout.getChildCount());
    }

    @Test
    public void rowsLeaveWhenNotRefreshedAndTheOldestMakesRoomForAFourth() {
        layout.showGift(gift("1001", "1", 1));
        // After 2 seconds the first row has aged but not yet left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        layout.showGift(gift("1001", "2", 1));
        layout.showGift(gift("1001", "3", 1));
        // Re-sending gift 1 refreshes its row and raises it to x2. The fourth gift then makes room
        // in a row other than row 0, so three rows remain, with row 0 at x2 and row 2 at x1.
        layout.showGift(gift("1001", "1", 1));
        layout.showGift(gift("1001", "4", 1));
        assertEquals(3, layout.getChildCount());
        assertEquals("x2", count(0));
        assertEquals("x1", count(2));

        // 3.5 more seconds with no refresh, and every row has left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(0, layout.getChildCount());
    }
}
