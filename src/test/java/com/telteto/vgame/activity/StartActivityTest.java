/*
 * Checks the launch path for a signed-in user. StartActivity must hand over to MainActivity and
 * finish. MainActivity, built from that same intent, must show a two-page pager whose first page
 * fragment is attached.
 */
package com.telteto.vgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.live.callgo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import app.live.gift.FragmentListAdapter;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Test
    public void startWithASessionOpensMainWithItsTwoPages() {
        // The session is set before setup(), so StartActivity sees it from its first callback.
        UserSession.signIn(Map.of("user_id", "1001", "token", "token-1001"));
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        Intent next = shadowOf(start.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.get().isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        assertTrue(pager.getAdapter() instanceof FragmentListAdapter);
        assertEquals(2, pager.getAdapter().getItemCount());
        // pages is read directly, which works because the test sits in the activity's package. The
        // check shows the first page was actually added to the fragment manager, not just given to
        // the adapter.
        assertTrue(main.getSupportFragmentManager().getFragments().contains(main.pages.get(0)));
    }
}
