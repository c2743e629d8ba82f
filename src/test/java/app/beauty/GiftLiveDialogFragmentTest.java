/*
 * Runs the gift panel against a stub backend, with user 1002 sending to user 1001. It checks tab
 * listing, balance, sending, refusals for unaffordable or room-only gifts, the eight-item recent
 * list and closing after a rotation. open() builds the panel with its receiver and listener and
 * waits for the backend's categories and balance. waitFor() polls the main looper because replies
 * arrive off it. grid() lays a page's list out at a fixed size so its tiles exist and can be
 * clicked.
 */
package app.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.live.callgo.R;
import com.telteto.vgame.bean.GiftLiveBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.StubBackend;
import common.AppUtils;
import config.ApiConfig;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class GiftLiveDialogFragmentTest {
    private StubBackend backend;
    private AppCompatActivity activity;
    private GiftLiveDialogFragment panel;
    /**
     * Holds every listener call in order, so tests can check both which events fired and how
     * often.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        backend = StubBackend.start();
        ApiConfig.setBaseUrl(backend.baseUrl());
        UserSession.signIn(Map.of("user_id", "1002", "token", "token-1002", "user_name", "Ben"));
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void open() {
        // The panel is created for receiver 1001; setReceiver adds the name to show.
        panel = GiftLiveDialogFragment.create(activity, "1001");
        panel.setReceiver("1001", "Anna");
        panel.setListener(new GiftLiveDialogFragment.GiftActionListener() {
            public void onGiftPicked(GiftLiveBean.MoreGiftBean gift) { heard.add("picked " + gift.getName()); }
            public void onGiftSent(GiftLiveBean.MoreGiftBean gift, int balance) { heard.add("sent " + gift.getName() + " " + balance); }
            public void onSendStart(GiftLiveBean.MoreGiftBean gift) { heard.add("start " + gift.getName()); }
            public void onPrivilegeSend(GiftLiveBean.MoreGiftBean gift, int balance) { heard.add("privilege"); }
            public void onTopUp() { heard.add("top up"); }
            public void onDismiss() { heard.add("dismiss"); }
        });
        panel.show(activity.getSupportFragmentManager(), "gift");
        // Tabs and balance come from the backend, so the panel counts as ready only once both are
        // filled.
        waitFor(() -> tabs().getTabCount() > 0 && !balance().isEmpty());
    }

    @Test
    public void aTurnOfThePhoneClosesThePanelThatLostItsReceiver() {
        // Built here together with its controller so the activity can be recreated; open() then
        // uses this activity.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        open();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver and listener are set on the instance and not restored, so after a rotation
        // the panel must be gone.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("gift"));
    }

    private void waitFor(BooleanSupplier done) {
        // Polls for up to 10 s, draining the main looper each round; a condition still false after
        // that fails the test.
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    private TabLayout tabs() {
        return panel.requireView().findViewById(R.id.tab_layout);
    }

    private String balance() {
        return ((TextView) panel.requireView().findViewById(R.id.tv_balance)).getText().toString();
    }

    /** The grid of a tab, laid out. */
    private RecyclerView grid(int page) {
        ViewPager pager = panel.requireView().findViewById(R.id.view_pager);
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the page's existing fragment once the pager has made it.
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        RecyclerView grid = (RecyclerView) fragment.requireView();
        // Measured and laid out explicitly at 480 by 400 so that view holders exist for the
        // positions looked up.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 400);
        return grid;
    }

    private String name(RecyclerView grid, int position) {
        View tile = grid.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) tile.findViewById(R.id.tv_gift_title)).getText().toString();
    }

    private void pickAndSend(int page, int position) {
        grid(page).findViewHolderForAdapterPosition(position).itemView.performClick();
        // The send click does not wait; callers wait on the listener instead.
        panel.requireView().findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void thePanelListsTheSeededCategoriesAfterTheRecentTab() {
        open();
        // The recent tab comes first, followed by the three categories the stub seeds.
        assertEquals(4, tabs().getTabCount());
        assertEquals("recently", tabs().getTabAt(0).getText().toString());
        assertEquals("Popular", tabs().getTabAt(1).getText().toString());
        assertEquals("Room", tabs().getTabAt(3).getText().toString());
        // The panel opens on the first category, not on recent.
        assertEquals(1, tabs().getSelectedTabPosition());
        assertEquals("120", balance());
        assertEquals("Rose", name(grid(1), 0));
        // Recent starts empty when nothing was saved.
        assertEquals(0, grid(0).getAdapter().getItemCount());
    }

    @Test
    public void sendingAGiftLowersTheBalanceOnceAndAddsItToRecent() {
        open();
        pickAndSend(1, 0);
        // A second send click right after the first must not charge again.
        panel.requireView().findViewById(R.id.btn_send).performClick();
        waitFor(() -> heard.contains("sent Rose 110"));

        // The balance falls once, from 120 to 110, and the receiver's gold is updated on the
        // backend.
        assertEquals(110, backend.store().user("1002").balance);
        assertEquals("18210", backend.store().user("1001").profile.get("user_gold"));
        assertEquals("110", balance());
        // The two clicks produce exactly one start and one sent, in this order after the pick.
        assertEquals(List.of("picked Rose", "start Rose", "sent Rose 110"), heard);
        assertEquals(ShadowToast.getTextOfLatestToast(), activity.getString(R.string.text_gift_success));
        RecyclerView recent = grid(0);
        assertEquals(1, recent.getAdapter().getItemCount());
        assertEquals("Rose", name(recent, 0));
    }

    @Test
    public void aGiftDearerThanTheBalanceOrOnlyForRoomsToastsAndSendsNothing() {
        open();
        pickAndSend(2, 0);
        // Sports car costs more than the balance of 120, so the no-coupon toast shows.
        assertEquals(activity.getString(R.string.text_no_coupon), ShadowToast.getTextOfLatestToast());
        pickAndSend(3, 0);
        // Lucky star, on the Room tab, gets the select-action toast instead of being sent.
        assertEquals(activity.getString(R.string.text_select_action), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(120, backend.store().user("1002").balance);
        // Only the picks reach the listener, with no start or sent.
        assertEquals(List.of("picked Sports car", "picked Lucky star"), heard);
        assertEquals(0, grid(0).getAdapter().getItemCount());
    }

    @Test
    public void theRecentListKeepsTheNewestEight() {
        StringBuilder saved = new StringBuilder("[");
        for (int i = 0; i < 10; i++) {
            // Ten saved gifts, old0 to old9 with ids 90 to 99, each with gold "1".
            saved.append(i == 0 ? "" : ",").append("{\"gift_id\":\"9").append(i).append("\",\"name\":\"old").append(i)
                    .append("\",\"gold\":\"1\",\"action_type\":\"2\",\"number\":1}");
        }
        AppUtils.saveGiftList(saved.append("]").toString());
        open();
        // Only the first eight saved entries are shown.
        assertEquals(8, grid(0).getAdapter().getItemCount());

        pickAndSend(1, 1);
        // Heart costs 50, taking the balance from 120 to 70.
        waitFor(() -> heard.contains("sent Heart 70"));
        RecyclerView recent = grid(0);
        assertEquals(8, recent.getAdapter().getItemCount());
        // The new gift goes first and the list stays at eight, so old7 drops off and old6 ends it.
        assertEquals("Heart", name(recent, 0));
        assertEquals("old6", name(recent, 7));

        panel.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the panel saves the recent list with Heart's entry first.
        assertTrue(AppUtils.loadGiftList().startsWith("[{\"gift_id\":\"102\""));
    }
}
