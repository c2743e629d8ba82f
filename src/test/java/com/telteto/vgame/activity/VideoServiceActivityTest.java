/*
 * Exercises the video-call screen against a local HTTP backend, with RtcEngine making remote user
 * 1001 join or leave a channel and RongIMClient carrying in-call messages. Each test reaches
 * VideoServiceActivity through CallService, which starts the activity; nextActivity() picks up
 * that intent, and the test builds the screen from it. Backend replies arrive asynchronously, so
 * checks poll with waitFor(), which alternates short sleeps with draining the main looper.
 * tearDown() ends any open call, removes the remote user and stops the backend, in that order.
 */
package com.telteto.vgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.callgo.R;
import com.telteto.vgame.rong.call.GroupRcGift;
import com.telteto.vgame.rong.call.GroupRcHelp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import agora.RtcEngine;
import app.beauty.BeautyDialog;
import backend.CallRoutes;
import backend.StubBackend;
import config.ApiConfig;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import service.CallService;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class VideoServiceActivityTest {
    /**
     * Started in setUp() and stopped in tearDown(). ApiConfig points every request at its base
     * URL.
     */
    private StubBackend backend;
    /** The channel the simulated remote phone joined; it leaves when the test is over. */
    private String remoteChannel;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        backend = StubBackend.start();
        ApiConfig.setBaseUrl(backend.baseUrl());
        // User 1002 is the signed-in side throughout: the one whose balance is charged and who is
        // recorded as ending a call on hang-up.
        UserSession.signIn(Map.of("user_id", "1002", "token", "token-1002", "user_name", "Ben", "is_vj", "0"));
    }

    @After
    public void tearDown() {
        // CallService is reached through one shared instance, so a call left running would carry
        // into the next test. Ending it here clears that state even when the test failed.
        CallService.Companion.getInstance().endCall("test over", false, "");
        // Only tests that made the remote user join have a channel to leave.
        if (remoteChannel != null) RtcEngine.remoteLeave(remoteChannel, 1001);
        backend.stop();
    }

    @Test
    public void outgoingCallFromTheProfileWaitsThenShowsTheControlsWhenTheRemoteJoins() throws Exception {
        ProfileDetailPagerActivity profile = Robolectric.buildActivity(ProfileDetailPagerActivity.class,
                new Intent(app, ProfileDetailPagerActivity.class).putExtra("uid", "1001")).setup().get();
        // Lets the profile page finish loading so its call button exists before the click.
        idle();
        // "f0" is the tag that ViewPager2's fragment adapter gives the page with item id 0, which
        // is the first profile page.
        profile.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.btnCall).performClick();
        Intent intent = nextActivity();
        VideoServiceActivity call = Robolectric.buildActivity(VideoServiceActivity.class, intent).setup().get();
        // The callee's name arrives from the backend, so the screen is polled until the name
        // appears.
        waitFor(() -> "Anna".contentEquals(text(call, R.id.tv_caller_name)));
        // While waiting, the status shows a countdown. The pattern accepts any count from 20 to
        // 29.
        assertTrue(text(call, R.id.tv_call_status).matches("Waiting for an answer… 2\\d"));
        assertEquals(View.GONE, call.findViewById(R.id.ll_top_info).getVisibility());

        // Assigning remoteChannel here makes tearDown() remove the remote user even if a later
        // assertion fails.
        RtcEngine.remoteJoin(remoteChannel = intent.getStringExtra("channel_name"), 1001);
        idle();
        assertEquals(View.VISIBLE, call.findViewById(R.id.ll_top_info).getVisibility());
        assertEquals(View.VISIBLE, call.findViewById(R.id.iv_gift).getVisibility());
        assertEquals(View.GONE, call.findViewById(R.id.ll_waiting).getVisibility());
        // The big frame's first child is the remote user's video view, and its text names the
        // joining uid. This confirms the remote stream, not the local one, fills the big frame.
        assertEquals("caller 1001", ((TextView) ((FrameLayout) call.findViewById(R.id.fl_big_video)).getChildAt(0)).getText().toString());
    }

    @Test
    public void anUnansweredCallEndsOnTheBackendWhenItsWaitIsOver() throws Exception {
        Intent intent = callOut("1001");
        VideoServiceActivity call = Robolectric.buildActivity(VideoServiceActivity.class, intent).setup().get();
        // Moves the main looper's clock ahead by 31 seconds, past the screen's answer wait,
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // The backend keys calls by the same group_id that the call screen's intent carries.
        CallRoutes.Call onBackend = backend.store().calls.get(intent.getStringExtra("group_id"));
        // The backend record changes asynchronously after the screen gives up, so the state is
        // polled before the end reason is read.
        waitFor(() -> "ended".equals(onBackend.state));
        assertEquals("no_answer", onBackend.end_reason);
        assertTrue(call.isFinishing());
    }

    @Test
    public void incomingCallIsAnsweredAndEndsWhenTheCallerLeaves() throws Exception {
        // The caller's token opens the call as user 1001 toward 1002. ids[0] is the group id and
        // ids[1] the channel name.
        String[] ids = startCallOnBackend("token-1001", "1002");
        // The remote user is already in the channel when the call is announced and answered.
        RtcEngine.remoteJoin(remoteChannel = ids[1], 1001);
        CallService.Companion.getInstance().startIncomingCall("1001", null, ids[0], "Anna", ids[1], "2");
        Intent intent = nextActivity();
        VideoServiceActivity call = Robolectric.buildActivity(VideoServiceActivity.class, intent).setup().get();
        // The price line is filled only after a backend reply, so non-empty text shows the screen
        // has finished loading.
        waitFor(() -> text(call, R.id.tv_call_price).length() > 0);
        assertEquals("invites you to a video chat", text(call, R.id.tv_call_status));
        assertEquals(View.VISIBLE, call.findViewById(R.id.ll_incoming_actions).getVisibility());
        assertEquals("Answering costs 18,200 coins/min", text(call, R.id.tv_call_price));

        // Accepting switches the screen to the in-call controls, which shows as ll_top_info
        // becoming visible.
        call.findViewById(R.id.iv_accept).performClick();
        idle();
        assertEquals(View.VISIBLE, call.findViewById(R.id.ll_top_info).getVisibility());
        // the beauty button switches the filter on and opens the beauty panel on the camera
        call.findViewById(R.id.ll_beauty).performClick();
        idle();
        assertTrue(call.getSupportFragmentManager().findFragmentByTag("beauty") instanceof BeautyDialog);
        assertEquals(View.VISIBLE, call.findViewById(R.id.ll_beauty_panel).getVisibility());

        // Here the call ends because the caller leaves. The screen finishes, and the backend
        // records end_by_other.
        RtcEngine.remoteLeave(ids[1], 1001);
        idle();
        assertTrue(call.isFinishing());
        CallRoutes.Call onBackend = backend.store().calls.get(ids[0]);
        waitFor(() -> "ended".equals(onBackend.state));
        assertEquals("end_by_other", onBackend.end_reason);
    }

    @Test
    public void privacyBlurIsSentToTheOtherSideAndReceivedFromIt() throws Exception {
        Intent intent = callOut("1001");
        VideoServiceActivity call = Robolectric.buildActivity(VideoServiceActivity.class, intent).setup().get();
        String group = intent.getStringExtra("group_id");
        RtcEngine.remoteJoin(remoteChannel = intent.getStringExtra("channel_name"), 1001);
        idle();
        // Copy-on-write, so adding from the listener and reading in waitFor() cannot collide,
        // whichever thread delivers the message.
        List<Message> remote = new CopyOnWriteArrayList<>();
        RongIMClient.OnReceiveMessageListener listener = (message, left) -> remote.add(message);
        // Subscribing as user 1001 in the call's group lets the test see exactly what the screen
        // sends to the other side.
        RongIMClient.getInstance().subscribe(Conversation.ConversationType.GROUP, group, "1001", listener);

        call.findViewById(R.id.ll_blur).performClick();
        // One click yields exactly one message, with eye_open "1". It also blurs the local small
        // preview by setting a foreground on it.
        waitFor(() -> remote.size() == 1);
        assertEquals("1", ((GroupRcHelp) remote.get(0).getContent()).getEye_open());
        assertNotNull(call.findViewById(R.id.cv_small_video).getForeground());

        // The reverse direction: a message from 1001 with eye_open "1" must put a foreground over
        // the big remote view.
        GroupRcHelp help = new GroupRcHelp();
        help.setEye_open("1");
        RongIMClient.getInstance().sendMessage(new Message(Conversation.ConversationType.GROUP, group, "1001", help), null);
        waitFor(() -> call.findViewById(R.id.rl_big_video).getForeground() != null);
        // Unsubscribing stops the listener from receiving messages sent in later tests.
        RongIMClient.getInstance().unsubscribe(listener);
    }

    @Test
    public void aGiftReceivedOverImAppearsInTheGiftRows() throws Exception {
        Intent intent = callOut("1001");
        VideoServiceActivity call = Robolectric.buildActivity(VideoServiceActivity.class, intent).setup().get();
        RtcEngine.remoteJoin(remoteChannel = intent.getStringExtra("channel_name"), 1001);
        idle();
        GroupRcGift gift = new GroupRcGift();
        // Gift details travel as a JSON string inside the message content. A gift_number of 2 is
        // the count the row must show.
        gift.setContent("{\"user_id\":\"1001\",\"user_name\":\"Anna\",\"gift_id\":\"3\",\"gift_name\":\"Rose\",\"gift_number\":2}");
        RongIMClient.getInstance().sendMessage(new Message(Conversation.ConversationType.GROUP, intent.getStringExtra("group_id"), "1001", gift), null);
        ViewGroup rows = call.findViewById(R.id.reward_layout);
        // The row is added only when the message is handled, so the child count is polled until
        // the single row appears.
        waitFor(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("Anna", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("Send Rose", ((TextView) row.findViewById(R.id.tv_gift_name)).getText().toString());
        ViewGroup count = row.findViewById(R.id.ll_gift);
        int digits = 0;
        // Children whose drawable is null are not counted, so only the filled digit slots add up.
        for (int i = 0; i < count.getChildCount(); i++) {
            if (((ImageView) count.getChildAt(i)).getDrawable() != null) digits++;
        }
        assertEquals("x2 drawn as two digit images", 2, digits);
    }

    @Test
    public void hangingUpEndsTheCallOnTheBackendAndClosesTheScreen() throws Exception {
        Intent intent = callOut("1001");
        VideoServiceActivity call = Robolectric.buildActivity(VideoServiceActivity.class, intent).setup().get();
        RtcEngine.remoteJoin(remoteChannel = intent.getStringExtra("channel_name"), 1001);
        idle();
        call.findViewById(R.id.iv_hang_up).performClick();
        // Hanging up asks for confirmation first. The call ends only after the dialog's confirm
        // view is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_end_call_confirm).performClick();
        idle();
        assertTrue(call.isFinishing());
        CallRoutes.Call onBackend = backend.store().calls.get(intent.getStringExtra("group_id"));
        waitFor(() -> "ended".equals(onBackend.state));
        assertEquals("end_by_self", onBackend.end_reason);
        // ended_by is the signed-in user, 1002, so end_by_self is recorded from that user's side.
        assertEquals("1002", onBackend.ended_by);
    }

    @Test
    public void aPricedCallIsChargedEachMinuteWithTheDeductionAndRunningLowNotices() throws Exception {
        // Traced with the amounts below: the per-minute charge is 40. In the first minute, 10
        // coupons cover 10 and 30 coins come off 120, leaving 90. The second minute takes the full
        // 40, leaving 50.
        backend.store().user("1001").profile.put("user_gold", "40");
        backend.store().user("1002").coupons = 10;
        Intent intent = callOut("1001");
        VideoServiceActivity call = Robolectric.buildActivity(VideoServiceActivity.class, intent).setup().get();
        // Waiting for the callee's name makes sure the backend's data has reached the screen
        // before the remote user joins.
        waitFor(() -> "Anna".contentEquals(text(call, R.id.tv_user_name)));
        RtcEngine.remoteJoin(remoteChannel = intent.getStringExtra("channel_name"), 1001);
        idle();
        // 10 coupons and 120 coins: the first minute takes the coupons, then 30 coins
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // Coupons read "0" once the first minute's charge is applied, and the deduction row
        // becomes visible.
        waitFor(() -> "0".contentEquals(text(call, R.id.tv_coupon)));
        assertEquals(View.VISIBLE, call.findViewById(R.id.ll_deduct).getVisibility());
        assertEquals(90, backend.store().user("1002").balance);
        String runningLow = app.getString(R.string.text_end_call_alert_1);
        // With 90 coins left, the running-low notice is not shown yet.
        assertNotEquals(runningLow, text(call, R.id.tv_notice));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // At 50 coins after the second minute, the notice switches to the running-low text.
        waitFor(() -> runningLow.contentEquals(text(call, R.id.tv_notice)));
        assertEquals(50, backend.store().user("1002").balance);
    }

    @Test
    public void aCallToAFreeCalleeIsNotCharged() throws Exception {
        // Callee 1004 is free. After a minute the deduction row stays hidden, no running-low
        // notice appears, and the caller keeps all 120 coins.
        Intent intent = callOut("1004");
        VideoServiceActivity call = Robolectric.buildActivity(VideoServiceActivity.class, intent).setup().get();
        RtcEngine.remoteJoin(remoteChannel = intent.getStringExtra("channel_name"), 1001);
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitFor(() -> "0".contentEquals(text(call, R.id.tv_coupon)));
        assertEquals(View.GONE, call.findViewById(R.id.ll_deduct).getVisibility());
        assertNotEquals(app.getString(R.string.text_end_call_alert_1), text(call, R.id.tv_notice));
        assertEquals(120, backend.store().user("1002").balance);
    }

    /** A call to uid (as the profile's call button starts it): the call screen's intent once the backend has opened it. */
    private Intent callOut(String uid) throws Exception {
        // The service first asks the backend to open the call and then starts the call screen, so
        // the intent is awaited instead of read at once.
        CallService.Companion.getInstance().startOutgoingCall(uid);
        return nextActivity();
    }

    private Intent nextActivity() throws Exception {
        // A one-slot array lets the lambda keep the intent it found.
        Intent[] next = new Intent[1];
        // getNextStartedActivity() removes the intent it returns, and waitFor() checks the
        // condition once more at the end. Checking next[0] first stops that last check from
        // popping again and losing the intent.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(VideoServiceActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The remote caller opens a call on the backend: its group and channel. */
    private String[] startCallOnBackend(String token, String otherId) throws Exception {
        // The caller's side is opened over plain HTTP with the caller's token, because the app
        // under test plays the callee.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/Call/startCall").openConnection();
        // Writing a body makes HttpURLConnection send a POST; the form carries token and other_id.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("token=" + token + "&other_id=" + otherId).getBytes(StandardCharsets.UTF_8));
        }
        // Only the "data" object of the JSON reply is read, and group_id and channel_name are
        // returned in that order.
        Map<?, ?> data = (Map<?, ?>) new com.google.gson.Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), Map.class).get("data");
        return new String[]{(String) data.get("group_id"), (String) data.get("channel_name")};
    }

    private static String text(VideoServiceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task already queued on the paused main looper without moving its clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds. Each round drains the main looper so
        // callbacks posted from other threads get to run.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Checks once more, so a condition that never held fails the test.
        assertTrue(done.getAsBoolean());
    }
}
