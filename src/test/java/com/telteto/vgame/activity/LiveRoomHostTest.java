/*
 * Drives the live room as host user 1003 under Robolectric, against a local HTTP backend that is
 * started before each test and stopped after it. ApiConfig is pointed at that backend's base URL,
 * so every app request reaches it. Actions by other users, such as a random PK request or a gift,
 * go straight to the backend through post, while the host acts through the room's own views.
 * chaiInvitesAnna fills four fields (both rooms and both PK dialogs) that the invitation tests
 * then act on. Timed refreshes are reached by advancing the main looper's clock with idleFor.
 */
package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.LiveRoomActivityTest.await;
import static com.telteto.vgame.activity.LiveRoomActivityTest.laidOut;
import static com.telteto.vgame.activity.LiveRoomActivityTest.open;
import static com.telteto.vgame.activity.LiveRoomActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.callgo.R;
import com.telteto.vgame.display.BaseDisplay;
import com.telteto.vgame.view.IndicatorSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import app.beauty.BeautyDialog;
import app.beauty.PkLiveDialog;
import backend.PkRoutes;
import backend.StubBackend;
import backend.User;
import config.ApiConfig;

/** The host's PK (from either side), its ranking, bar, beauty panel and sound effects in the live room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomHostTest {
    /**
     * A fresh backend for every test, so users, PKs and gifts never leak from one test into the
     * next.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StubBackend.start();
        // Must run before any activity opens, or the app's first requests would go to a different
        // base URL.
        ApiConfig.setBaseUrl(backend.baseUrl());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * setDoOutput makes HttpURLConnection send a POST with the form as its body. Reading the whole
     * response waits until the backend has handled the request before the test goes on. A non-2xx
     * status makes getInputStream throw IOException, which fails the test.
     */
    private void post(String path, String form) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            in.readAllBytes();
        }
    }

    /**
     * The list must already be laid out. Otherwise findViewHolderForAdapterPosition returns null
     * and this throws NullPointerException.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void theHostPlaysASoundEffectThroughTheEngine() throws Exception {
        LiveRoomActivity room = open("1003");
        room.findViewById(R.id.live_effects).performClick();
        AlertDialog dialog = await(() -> (AlertDialog) ShadowDialog.getLatestDialog());
        // The dialog's custom-view container holds the effects list as its first child.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        // Without a measure and a 1080 by 300 layout, no view holders are bound and the lookups
        // below return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 300);
        assertEquals("Applause", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping the second row must leave exactly one recorded play: the text "2", a space, then
        // the effect file's URL under the backend's base URL.
        assertEquals(List.of("2 " + backend.baseUrl() + "/sound/effect-2.mp3"), room.engine.rtc.getPlayedEffects());
    }

    @Test
    public void anAcceptedRandomPkShowsBothRankingsWhichCountTheGiftsSentInTheRoom() throws Exception {
        // User 1001 asks for a random PK for room 7001 before the host's room opens, so a match is
        // already waiting when the host taps random.
        post("/live/pk_random", "user_id=1001&token=token-1001&room_id=7001");
        LiveRoomActivity room = open("1003");
        assertEquals(View.VISIBLE, room.findViewById(R.id.live_pk).getVisibility());
        room.findViewById(R.id.live_pk).performClick();
        // Runs the pending fragment transaction, so findFragmentByTag can see the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        PkLiveDialog pk = (PkLiveDialog) room.getSupportFragmentManager().findFragmentByTag("pk");
        // A non-null PK bean means the dialog has finished loading its data, and only then are its
        // buttons tapped.
        await(() -> pk.getPkBean());
        pk.getBinding().btnRandom.performClick();
        await(() -> pk.getBinding().llPkInvite.getVisibility() == View.VISIBLE);
        assertEquals("Anna", pk.getBinding().tvOtherUserName.getText().toString());
        pk.getBinding().btnAccept.performClick();
        await(() -> room.findViewById(R.id.live_pk_ranks).getVisibility() == View.VISIBLE);
        RecyclerView mine = laidOut(room, R.id.live_pk_rank_mine);
        assertEquals(3, mine.getAdapter().getItemCount());
        // The host's ranking shows three rows, and with no gifts yet the first row holds the
        // empty-seat text.
        assertEquals("A vacant seat awaits", name(mine, 0));

        // User 1002 sends one gift 102 of type pk to the host 1003 in room 7003.
        post("/Gift/giveGift", "user_id=1002&token=token-1002&other_user_id=1003&gift_id=102&gift_number=1&type=pk&room_id=7003");
        // Six seconds of looper time let the room's periodic ranking refresh run at least once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        await(() -> "Ben".equals(name(laidOut(room, R.id.live_pk_rank_mine), 0)));
        // The opponent's ranking is still empty, so the gift counts only on the host's side.
        assertEquals("A vacant seat awaits", name(laidOut(room, R.id.live_pk_rank_other), 0));
    }

    /**
     * Set by chaiInvitesAnna and read by the invitation tests that call it first.
     */
    private LiveRoomActivity chaisRoom;
    private LiveRoomActivity annasRoom;
    private PkLiveDialog inviting;
    private PkLiveDialog invited;

    /** Chai invites Anna, who is live, from the PK dialog of his room; Anna's own room shows the invitation at once. */
    private void chaiInvitesAnna() throws Exception {
        // These profile fields are set before any room opens, so the backend reports user 1001 as
        // live in room 7001 when the PK dialog loads.
        User anna = backend.store().user("1001");
        anna.profile.put("room_id", "7001");
        anna.profile.put("is_live", "1");
        chaisRoom = open("1003");
        chaisRoom.findViewById(R.id.live_pk).performClick();
        inviting = (PkLiveDialog) chaisRoom.getSupportFragmentManager().findFragmentByTag("pk");
        await(inviting::getPkBean);
        // Tapping the first followed host sends the invitation, and the matching panel stays up
        // while the answer is pending.
        inviting.getBinding().rvFollowVj.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> inviting.getBinding().llMatching.getVisibility() == View.VISIBLE);
        // Switches the session so the second room is opened as user 1001. The host's room stays
        // alive in the background.
        signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class)
                .putExtra("user_id", "1001").putExtra("room_id", "7001");
        annasRoom = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();
        // The invited room opens the PK dialog by itself, with no tap.
        invited = await(() -> (PkLiveDialog) annasRoom.getSupportFragmentManager().findFragmentByTag("pk"));
        assertEquals("Chai", invited.getBinding().tvOtherUserName.getText().toString());
    }

    private static boolean ranksShow(LiveRoomActivity room) {
        return room.findViewById(R.id.live_pk_ranks).getVisibility() == View.VISIBLE;
    }

    @Test
    public void anAcceptedInvitationShowsTheRankingsInBothRooms() throws Exception {
        chaiInvitesAnna();
        invited.getBinding().btnAccept.performClick();
        await(() -> ranksShow(annasRoom));
        // Chai's room learns at its next refresh that the PK started: his dialog closes and the rankings show
        signIn("1003");
        // Five seconds of looper time, after switching the session back to the host, let his
        // room's refresh run with his credentials.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> ranksShow(chaisRoom) && !inviting.isAdded());
        // The backend store holds the PK under id pk1, and accepting moves its state to started.
        assertEquals("started", PkRoutes.pk(backend.store(), "pk1").state);
    }

    @Test
    public void aRejectedInvitationReturnsTheInvitersDialogToTheList() throws Exception {
        chaiInvitesAnna();
        invited.getBinding().btnReject.performClick();
        // Waits until the backend has recorded the rejection before advancing the host's clock, so
        // his refresh sees it.
        await(() -> "rejected".equals(PkRoutes.pk(backend.store(), "pk1").state));
        signIn("1003");
        // Ten seconds here, twice the acceptance test's wait, before expecting the inviter's
        // dialog to be back at its choice list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> inviting.getBinding().llChoose.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, chaisRoom.findViewById(R.id.live_pk_ranks).getVisibility());
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void theHostsBarShowsTheInputAndEveryButtonAndATypedMessageIsSent() throws Exception {
        LiveRoomActivity room = open("1003");
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        // Each bar control must be fully on screen on a 400dp-wide display: a visible rect exists
        // and its width equals the view's full width, so nothing is clipped.
        for (int id : new int[]{R.id.live_input, R.id.live_send, R.id.live_gift, R.id.live_beauty, R.id.live_pk, R.id.live_effects}) {
            View view = room.findViewById(id);
            assertTrue(view.getGlobalVisibleRect(shown));
            assertEquals(view.getWidth(), shown.width());
        }
        assertTrue(room.findViewById(R.id.live_input).getWidth() > 100);
        ((EditText) room.findViewById(R.id.live_input)).setText("hello room");
        room.findViewById(R.id.live_send).performClick();
        // After send, the chat list holds exactly one item, the typed message.
        assertEquals(1, ((RecyclerView) room.findViewById(R.id.live_chat)).getAdapter().getItemCount());
    }

    /**
     * Taps the beauty button, then idles so the dialog's fragment transaction commits before it is
     * looked up by tag.
     */
    private static BeautyDialog openBeauty(LiveRoomActivity room) {
        room.findViewById(R.id.live_beauty).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (BeautyDialog) room.getSupportFragmentManager().findFragmentByTag("beauty");
    }

    @Test
    public void theBeautyPanelReopensOnADisplayThatHoldsTheValueSet() throws Exception {
        LiveRoomActivity room = open("1003");
        BeautyDialog beauty = openBeauty(room);
        // Whiten to 75
        ((RecyclerView) beauty.getChildFragmentManager().getFragments().get(0).requireView())
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        ((IndicatorSeekBar) beauty.requireView().findViewById(R.id.sbFilter)).getSeekBar().setProgress(75);
        // The panel is closed and opened again, so the next check reads a new dialog's display
        // rather than the one that was edited.
        beauty.dismiss();
        BeautyDialog again = openBeauty(room);
        // mBeautifyParams is private, so it is read by reflection. Progress 75 is expected to
        // appear as 0.75 at index 2.
        Field params = BaseDisplay.class.getDeclaredField("mBeautifyParams");
        params.setAccessible(true);
        assertEquals(0.75f, ((float[]) params.get(again.getCameraDisplay()))[2], 0.0001f);
    }
}
