/*
 * Drives MainActivity's home feed, ProfileDetailPagerActivity and SearchActivity against a fresh
 * StubBackend while signed in as user 1002. Each test taps real view holders, reads the started
 * intents from the shadow activity, and checks the stub's store where the UI changes something.
 * The await helper bridges the background requests and the paused main looper by alternating
 * sleeps with idles. types() reduces the feed adapter's current list to its row kinds, so a whole
 * feed can be compared with one expected list.
 */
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
import com.youth.banner.Banner;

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
import app.live.gift.HomeListAdapter;
import backend.StubBackend;
import config.ApiConfig;
import home.HomeListHolders;
import session.UserSession;
import store.PrefsStore;

/** The home feed, the profile detail and the search, against the stub backend, signed in as Ben (1002). */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private StubBackend backend;

    @Before
    public void signIn() {
        // Every test gets its own stub, and UserSession is set before any activity is built.
        backend = StubBackend.start();
        ApiConfig.setBaseUrl(backend.baseUrl());
        UserSession.signIn(Map.of("user_id", "1002", "token", "token-1002"));
    }

    @After
    public void stop() {
        backend.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of a 20 ms sleep followed by a main-looper idle, about four seconds in
        // all, with the condition checked before each round. The final assertTrue turns a timeout
        // into a test failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> types(HomeListAdapter adapter) {
        List<String> types = new ArrayList<>();
        // Reads ui_sub_type in list order, so both the order and the kind of every row are
        // compared.
        for (HomeListBean.DataBean item : adapter.getCurrentList()) {
            types.add(item.getUi_sub_type());
        }
        return types;
    }

    @Test
    public void homeShowsCallLiveAndBannerRowsAndACallRowOpensTheProfile() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rvHome);
        HomeListAdapter adapter = (HomeListAdapter) list.getAdapter();
        await(() -> adapter.getItemCount() > 0);
        // everyone but Ben: Anna and Dao call, Chai is live
        assertEquals(List.of("banner_long", "call", "live", "call", "banner_small"), types(adapter));
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof HomeListHolders.LongBannerHolder);
        View anna = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Anna", text(anna, R.id.name));
        assertEquals("Online", text(anna, R.id.tvStatus));
        assertEquals("18200/min", text(anna, R.id.tvCallCost));
        View chai = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Live", text(chai, R.id.tvLive));
        assertEquals(View.GONE, chai.findViewById(R.id.flCallCost).getVisibility());

        // a banner with a link opens it; one without does nothing
        Banner banner = ((HomeListHolders.LongBannerHolder) list.findViewHolderForAdapterPosition(0)).getBanner();
        // Banner hosts its pages in a ViewPager2 whose first child is the inner RecyclerView, so
        // the page holders are clicked directly.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // Jumps without animation and idles so the page gets bound. Page 2 has no link, so no
        // activity starts; page 1 has a link and opens OpenWebActivity with link, title and type
        // extras.
        banner.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        pages.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        banner.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        pages.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "/img/event-party.png", web.getStringExtra("link"));
        assertEquals("Weekend party", web.getStringExtra("title"));
        assertEquals("banner", web.getStringExtra("type"));

        anna.performClick();
        // A call row opens the profile pager with the user's id, the row's adapter position 1 and
        // a "more" list. The list holds 3 entries, matching the three call and live rows among the
        // five.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileDetailPagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("uid"));
        assertEquals(1, next.getIntExtra("position", -1));
        List<?> more = (List<?>) next.getSerializableExtra("more");
        assertEquals(3, more.size());
        // a second tap within the second is ignored
        anna.performClick();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // One second of looper time releases the static CLICK_GUARD, so later taps are taken
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(HomeListHolders.CLICK_GUARD.isLocked());
    }

    @Test
    public void aTabTapSelectsItAndReloadsTheFeedForIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tabs = main.findViewById(R.id.rvTab);
        HomeListAdapter adapter = (HomeListAdapter) ((RecyclerView) main.findViewById(R.id.rvHome)).getAdapter();
        // The unfiltered feed has five rows.
        await(() -> adapter.getItemCount() == 5);

        // Tab 2 narrows the feed to the single live row; tab 1 later narrows it to the two call
        // rows.
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> adapter.getItemCount() == 1);
        assertEquals(List.of("live"), types(adapter));
        // the live row, moved up from the third place without being bound again, opens its own room
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) main.findViewById(R.id.rvHome)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The live row starts LiveRoomActivity with the host's user_id and a room_id that must
        // equal the one kept in the stub's profile for user 1003.
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("1003", room.getStringExtra("user_id"));
        assertEquals(backend.store().user("1003").profile.get("room_id"), room.getStringExtra("room_id"));
        // Only the selected tab's indicator is VISIBLE; the others are INVISIBLE, so they keep
        // their space.
        assertEquals(View.VISIBLE, tabs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.viewIndicator).getVisibility());
        assertEquals(View.INVISIBLE, tabs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewIndicator).getVisibility());

        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> types(adapter).equals(List.of("call", "call")));
    }

    @Test
    public void profileShowsTheUserAndFollowChangesItOnTheBackend() throws Exception {
        // Builds the "more" list as the feed would, using minimal call rows parsed with Gson.
        ArrayList<HomeListBean.DataBean> more = new ArrayList<>();
        for (String id : new String[]{"1001", "1003", "1004"}) {
            more.add(new Gson().fromJson("{\"ui_sub_type\":\"call\",\"user_id\":\"" + id + "\"}", HomeListBean.DataBean.class));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileDetailPagerActivity.class)
                .putExtra("uid", "1003").putExtra("more", more).putExtra("position", 2);
        ProfileDetailPagerActivity activity = Robolectric.buildActivity(ProfileDetailPagerActivity.class, intent).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        // The pager opens on index 1, where uid 1003 sits in "more", and not on the position extra
        // 2.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentStateAdapter tags each page fragment "f" plus its item id, so with default ids
        // "f1" is the page at index 1.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f1");
        View root = page.requireView();
        await(() -> text(root, R.id.tvUserName).equals("Chai"));
        assertEquals("Following", text(root, R.id.tvFollow));
        assertEquals("2 fans · 1 following", text(root, R.id.tvFans));

        // An unfollow and refollow round trip. The label and the fans line change only after each
        // request returns, and the stub's follow table is checked after each tap.
        root.findViewById(R.id.tvFollow).performClick();
        await(() -> text(root, R.id.tvFollow).equals("Follow"));
        assertFalse(backend.store().isFollowing("1002", "1003"));
        assertEquals("1 fans · 1 following", text(root, R.id.tvFans));
        root.findViewById(R.id.tvFollow).performClick();
        await(() -> text(root, R.id.tvFollow).equals("Following"));
        assertTrue(backend.store().isFollowing("1002", "1003"));

        root.findViewById(R.id.btnUserInfo).performClick();
        // The user card is a dialog, so it is found through ShadowDialog, and its texts are read
        // from the window's decor view.
        UserInfoDialog card = (UserInfoDialog) ShadowDialog.getLatestDialog();
        assertEquals("Chai", text(card.getWindow().getDecorView(), R.id.tvUserName));
        assertEquals("ID : 1003", text(card.getWindow().getDecorView(), R.id.tvUserId));
        card.dismiss();

        // a photo is a post: it opens its comments with the post's counts
        Banner photos = root.findViewById(R.id.banner);
        // Photo page 1 is post 5021. Tapping it opens CommentTimeLineActivity with the post's
        // counts and gift id as string extras.
        photos.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) photos.getViewPager2().getChildAt(0)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentTimeLineActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("5021", post.getStringExtra("id_img"));
        assertEquals("1", post.getStringExtra("numComment"));
        assertEquals("1", post.getStringExtra("numLike"));
        assertEquals("0", post.getStringExtra("isLike"));
        assertEquals("101", post.getStringExtra("gift_id"));
    }

    @Test
    public void searchFindsUsersByNameOrIdAndKeepsTheSearchesNewestFirst() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvList);
        TextView field = activity.findViewById(R.id.edtSearch);
        // "an" matches part of a name, while "1004" matches a user by id.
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
        // Checked right after the tap, so the history is written before any results arrive.
        // Repeating "an" moves it to the front and drops its older entry, so the searches "an",
        // "1004", "an" leave "an\n1004" rather than three lines.
        assertEquals("an\n1004", PrefsStore.get(SearchActivity.HISTORY_KEY, ""));
        await(() -> ((SearchListAdapter) list.getAdapter()).getData().get(0).getUser_name().equals("Anna"));

        field.setText("nobody");
        activity.findViewById(R.id.tvSearch).performClick();
        // With no match the adapter empties and a toast explains why.
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("No user found", ShadowToast.getTextOfLatestToast());
    }
}
