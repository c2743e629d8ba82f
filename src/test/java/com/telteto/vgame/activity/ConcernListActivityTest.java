/*
 * Opens ConcernListActivity on a chosen tab against a fresh StubBackend while signed in as user
 * 1002, and checks the fans and follow tabs. setUp resets Glide and points ApiConfig at the stub
 * before each test. Each page is reached through the activity's listFragment list, and
 * PersonFragmentTest's settle and texts helpers wait for a fragment's content and read it.
 */
package com.telteto.vgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.live.callgo.R;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.StubBackend;
import config.ApiConfig;
import fragment.FollowFragment;
import fragment.PersonFragmentTest;
import fragment.SubscribeFragment;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class ConcernListActivityTest {
    private StubBackend backend;

    @Before
    public void setUp() {
        // Glide keeps one instance for the whole process; tearing it down stops one test's
        // instance from reaching the next.
        Glide.tearDown();
        backend = StubBackend.start();
        ApiConfig.setBaseUrl(backend.baseUrl());
        UserSession.signIn(Map.of("user_id", "1002", "token", "token-1002"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private ConcernListActivity open(int page) {
        // The page extra picks the pager item shown first: 1 opens the follow tab and 0 the fans
        // tab, as the tests check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConcernListActivity.class).putExtra("page", page);
        return Robolectric.buildActivity(ConcernListActivity.class, intent).setup().get();
    }

    @Test
    public void followTabListsTheUsersFollowed() throws Exception {
        ConcernListActivity activity = open(1);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        FollowFragment follow = (FollowFragment) activity.listFragment.get(1);
        // The list loads asynchronously, so this waits for the view to exist and for a followed
        // user's name to appear.
        PersonFragmentTest.settle(() -> follow.getView() != null && PersonFragmentTest.texts(follow.getView()).contains("Chai"));
        String texts = PersonFragmentTest.texts(follow.getView());
        assertTrue(texts.contains("Anna"));
        // User 1004 must not appear in 1002's follow list.
        assertFalse(texts.contains("Dao"));
    }

    @Test
    public void fansTabTellsWhenNobodyFollows() throws Exception {
        ConcernListActivity activity = open(0);
        SubscribeFragment fans = (SubscribeFragment) activity.listFragment.get(0);
        // An empty fans response shows tvEmpty and leaves the adapter with zero items.
        PersonFragmentTest.settle(() -> fans.getView() != null
                && fans.getView().findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) fans.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
