package com.telteto.vgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.live.callgo.R;
import com.telteto.vgame.adapter.SearchListAdapter;
import com.telteto.vgame.bean.HomeListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.beauty.UserInfoDialog;
import backend.StubBackend;
import config.ApiConfig;
import session.UserSession;
import store.PrefsStore;

/** The home feed, the profile detail and the search, against the stub backend, signed in as Ben (1002). */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private StubBackend backend;

    @Before
    public void signIn() {
        backend = StubBackend.start();
        ApiConfig.setBaseUrl(backend.baseUrl());
        UserSession.signIn(Map.of("user_id", "1002", "token", "token-1002"));
    }

    @After
    public void stop() {
        backend.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheUserAndFollowChangesItOnTheBackend() throws Exception {
        ArrayList<HomeListBean.DataBean> more = new ArrayList<>();
        for (String id : new String[]{"1001", "1003", "1004"}) {
            more.add(new Gson().fromJson("{\"ui_sub_type\":\"call\",\"user_id\":\"" + id + "\"}", HomeListBean.DataBean.class));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileDetailPagerActivity.class)
                .putExtra("uid", "1003").putExtra("more", more).putExtra("position", 2);
        ProfileDetailPagerActivity activity = Robolectric.buildActivity(ProfileDetailPagerActivity.class, intent).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f1");
        View root = page.requireView();
        await(() -> text(root, R.id.tvUserName).equals("Chai"));
        assertEquals("Following", text(root, R.id.tvFollow));
        assertEquals("2 fans · 1 following", text(root, R.id.tvFans));

        root.findViewById(R.id.tvFollow).performClick();
        await(() -> text(root, R.id.tvFollow).equals("Follow"));
        assertFalse(backend.store().isFollowing("1002", "1003"));
        assertEquals("1 fans · 1 following", text(root, R.id.tvFans));
        root.findViewById(R.id.tvFollow).performClick();
        await(() -> text(root, R.id.tvFollow).equals("Following"));
        assertTrue(backend.store().isFollowing("1002", "1003"));

        root.findViewById(R.id.btnUserInfo).performClick();
        UserInfoDialog card = (UserInfoDialog) ShadowDialog.getLatestDialog();
        assertEquals("Chai", text(card.getWindow().getDecorView(), R.id.tvUserName));
        assertEquals("ID : 1003", text(card.getWindow().getDecorView(), R.id.tvUserId));
    }

    @Test
    public void searchFindsUsersByNameOrIdAndKeepsTheSearchesNewestFirst() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvList);
        TextView field = activity.findViewById(R.id.edtSearch);
        field.setText("an");
        activity.findViewById(R.id.tvSearch).performClick();
        await(() -> list.getAdapter() instanceof SearchListAdapter);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Anna", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.name));

        field.setText("1004");
        activity.findViewById(R.id.tvSearch).performClick();
        await(() -> ((SearchListAdapter) list.getAdapter()).getData().get(0).getUser_name().equals("Dao"));
        field.setText("an");
        activity.findViewById(R.id.tvSearch).performClick();
        assertEquals("an\n1004", PrefsStore.get(SearchActivity.HISTORY_KEY, ""));

        field.setText("nobody");
        activity.findViewById(R.id.tvSearch).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("No user found", ShadowToast.getTextOfLatestToast());
    }
}
