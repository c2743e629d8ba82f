/*
 * Feeds push payloads into MyFirebaseMessagingService.onMessageReceived under Robolectric and
 * checks what each kind produces: call notifications with answer and hang-up actions, the call
 * screen, chat, live and timeline notifications, EventBus events and live-room listener calls.
 * Before each test a stub backend is started, the API is pointed at it and user 1002 is signed in.
 * Static flags shared across the app are reset, and the test registers itself on the EventBus to
 * record MessageEvents. Work that finishes on background threads is awaited by polling while
 * draining the main looper (waitFor, settle). tearDown ends any call left open, unregisters,
 * clears the live chat listener and stops the backend.
 */
package com.telteto.vgame.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import com.google.firebase.messaging.RemoteMessage;
import com.live.callgo.R;
import com.telteto.vgame.activity.MainActivity;
import com.telteto.vgame.activity.StartActivity;
import com.telteto.vgame.activity.VideoServiceActivity;
import com.telteto.vgame.bean.EventConstants;
import com.telteto.vgame.bean.MessageEvent;
import com.telteto.vgame.service.CallEndActivity;
import com.telteto.vgame.service.CallEndService;
import com.telteto.vgame.service.MessageChatService;
import com.telteto.vgame.view.CallSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.beauty.PmChatDialog;
import backend.CallRoutes;
import backend.StubBackend;
import call.CallType;
import chat.ChatEventHub;
import service.CallService;
import config.ApiConfig;
import session.UserSession;
import state.AppState;
import store.CallState;
import store.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private StubBackend backend;
    private Application app;
    /**
     * Shadow of the system NotificationManager; size() and getNotification(id) read back what the
     * service posted.
     */
    private ShadowNotificationManager notifications;
    private MyFirebaseMessagingService service;
    /**
     * Every MessageEvent posted while this instance is registered, in posting order; JUnit builds
     * a new instance per test, so index 0 is the first event of the current test.
     */
    private final List<MessageEvent> events = new ArrayList<>();

    @Before
    public void setUp() {
        backend = StubBackend.start();
        // The base URL must be set before anything calls the API, or requests would not reach the
        // stub backend.
        ApiConfig.setBaseUrl(backend.baseUrl());
        UserSession.signIn(Map.of("user_id", "1002", "token", "token-1002"));
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf(nm());
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // These statics outlive a test, and the foreground test sets appInForeground to true;
        // resetting them keeps one test's state from changing which branch the service takes in
        // the next.
        CallState.appInForeground = false;
        CallState.currentChatUid = "";
        AppState.suppressPush = false;
        CallSession.setIncomingShown(false);
        // The default EventBus is process-wide, so this registration is undone in tearDown;
        // otherwise a finished test instance would keep receiving events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // CallService is a shared instance, so a call answered in one test is ended here rather
        // than carried into the next.
        CallService.Companion.getInstance().endCall("test over", false, "");
        EventBus.getDefault().unregister(this);
        // Clears the listener that the live chat test installs, so it does not outlive that test.
        ChatEventHub.INSTANCE.setListener(null);
        backend.stop();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    private NotificationManager nm() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Builds a data message from alternating keys and values: push("type", "comment", "message",
     * "x") adds two entries. An odd count throws on the last key, which has no value.
     */
    private static RemoteMessage push(String... keyValues) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("callgo@fcm.googleapis.com");
        for (int i = 0; i < keyValues.length; i += 2) {
            builder.addData(keyValues[i], keyValues[i + 1]);
        }
        return builder.build();
    }

    /**
     * Polls for up to 10 seconds. Each 10 ms sleep is followed by idling the main looper, so
     * callbacks posted from network threads run. On timeout it returns quietly and the assertion
     * that follows is what fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A call from Anna (1001) to Ben (1002, signed in here), ringing in the backend. */
    private CallRoutes.Call ringingCall(String groupId) {
        CallRoutes.Call call = new CallRoutes.Call();
        call.group_id = groupId;
        call.channel_name = "channel-" + groupId;
        call.token = "token-" + groupId;
        call.caller_id = "1001";
        call.callee_id = "1002";
        // The call is stored by group id so the service finds it ringing. Tests keep the returned
        // object and later read state, end_reason and ended_by from it after the backend has
        // updated it.
        backend.store().calls.put(call.group_id, call);
        return call;
    }

    private static RemoteMessage callPush(String groupId) {
        // The channel name matches what ringingCall stores, and the time is the current epoch
        // seconds (milliseconds / 1000), so each push carries a current timestamp.
        return push("type", CallType.TYPE_CALL_START, "other_id", "1001", "group_id", groupId,
                "channel_name", "channel-" + groupId, "message", "Anna", "is_vj", "2", "image", "",
                "time", String.valueOf(System.currentTimeMillis() / 1000));
    }

    /** The call screen that CallService opens for Anna's call of groupId. */
    private Intent callScreen(String groupId) throws InterruptedException {
        // getNextStartedActivity consumes the intent it returns, so the lambda keeps the one it
        // found in this one-element array.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(VideoServiceActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("1001", next[0].getStringExtra("otherUid"));
        assertEquals(groupId, next[0].getStringExtra("group_id"));
        assertEquals("channel-" + groupId, next[0].getStringExtra("channel_name"));
        assertEquals("token-" + groupId, next[0].getStringExtra("data_token"));
        assertEquals("incoming", next[0].getStringExtra("state"));
        return next[0];
    }

    @Test
    public void aCallPushInTheBackgroundRingsWithAnswerAndHangUp() throws InterruptedException {
        CallRoutes.Call call = ringingCall("call-1");
        // a push of another kind first: the call keeps its own high-importance channel
        service.onMessageReceived(push("type", "comment", "message", "Ben commented"));
        // Removes the comment notification, so the size() > 0 wait below can only be met by the
        // call push.
        nm().cancelAll();
        service.onMessageReceived(callPush("call-1"));
        waitFor(() -> notifications.size() > 0);
        Notification n = notifications.getNotification(1001);
        assertEquals("channel-callplay-call", n.getChannelId());
        assertEquals(app.getString(R.string.text_call_in), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Anna", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Importance is read from the channel itself, since the notification only names its
        // channel.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm().getNotificationChannel("channel-callplay-call").getImportance());
        // getSavedIntent unwraps each action's PendingIntent, so the status extra that the tap
        // would deliver can be checked.
        Intent answer = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        Intent hangUp = shadowOf(n.actions[1].actionIntent).getSavedIntent();
        assertEquals("answer", answer.getStringExtra("status"));
        assertEquals("hangup", hangUp.getStringExtra("status"));

        // Creating CallEndActivity with the answer intent does what tapping Answer does: the
        // notification must be gone and the incoming call screen must open.
        Robolectric.buildActivity(CallEndActivity.class, answer).create();
        assertEquals(0, notifications.size());
        callScreen("call-1");
        // The answered call is ended so the same group can ring again below.
        CallService.Companion.getInstance().endCall("test", false, "");

        // a second ring of the same call, refused from the notification
        service.onMessageReceived(callPush("call-1"));
        waitFor(() -> notifications.size() > 0);
        Robolectric.buildActivity(CallEndActivity.class, hangUp).create();
        // Hanging up from the notification is reported to the backend, which marks the call ended,
        // records the refusal and names 1002, the signed-in callee, as the one who ended it.
        waitFor(() -> call.state.equals("ended"));
        assertEquals("refuse", call.end_reason);
        assertEquals("1002", call.ended_by);
        assertEquals(0, notifications.size());

        // no ring for a call that has ended, nor while another call is on
        service.onMessageReceived(callPush("call-1"));
        ringingCall("call-2");
        // A created CallEndService stands for a call in progress; while it exists, the ringing
        // call-2 must not ring either.
        ServiceController<CallEndService> onCall = Robolectric.buildService(CallEndService.class).create();
        service.onMessageReceived(callPush("call-2"));
        // There is nothing to wait for when asserting that no notification appears, so settle lets
        // any backend answer arrive first.
        settle();
        assertEquals(0, notifications.size());
        onCall.destroy();
    }

    @Test
    public void aCallPushInTheForegroundOpensTheCallScreenUntilThatScreenCloses() throws InterruptedException {
        ringingCall("call-1");
        // In the foreground the call opens its screen directly instead of posting a notification.
        CallState.appInForeground = true;
        service.onMessageReceived(callPush("call-1"));
        ActivityController<VideoServiceActivity> screen = Robolectric.buildActivity(VideoServiceActivity.class, callScreen("call-1")).setup();
        // While that call's screen is up, a repeated push starts no second screen and posts
        // nothing.
        service.onMessageReceived(callPush("call-1"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, notifications.size());

        CallService.Companion.getInstance().endCall("end_by_self", true, "");
        // Destroying the screen is what lets the next call open a screen again; ending the call
        // alone happens first.
        screen.pause().stop().destroy();
        CallState.appInForeground = true; // the screen under the call's is in front again
        ringingCall("call-2");
        service.onMessageReceived(callPush("call-2"));
        // A new call after the screen has closed opens its screen as usual.
        callScreen("call-2");
    }

    /** Lets the backend's answers in flight arrive. */
    private static void settle() throws InterruptedException {
        // 50 rounds of 20 ms, about one second, idling the main looper each time; unlike waitFor
        // it has no condition and always runs to the end.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aChatPushPostsANotificationThatOpensTheChatUnlessThatChatIsOpen() throws InterruptedException {
        // The message is split at ": " into the sender shown as title and the text shown as body,
        // as the two asserts below check.
        service.onMessageReceived(push("type", "message", "other_id", "1001", "message", "Anna: hi there"));
        Notification n = notifications.getNotification(1001777);
        assertEquals("Anna", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("hi there", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        // The tap starts MessageChatService, not an activity; the service then opens the chat.
        assertTrue(shadowOf(n.contentIntent).isServiceIntent());
        assertEquals(MessageChatService.class.getName(), tap.getComponent().getClassName());

        // Running the service with the saved intent does what the tap would do: it starts
        // MainActivity on the chat view for user 1001.
        Robolectric.buildService(MessageChatService.class, tap).startCommand(0, 1);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("chat", chat.getStringExtra("view"));
        assertEquals("1001", chat.getStringExtra("otherUid"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, chat).setup().get();
        // Idling a second lets the delayed chat dialog attach before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PmChatDialog dialog = (PmChatDialog) main.getSupportFragmentManager().findFragmentByTag("pmChatDialog");
        assertEquals("1001", ((TextView) dialog.getView().findViewById(R.id.pm_title)).getText().toString());
        // the chat's window is as wide as the screen: its input has room
        assertTrue(dialog.getView().findViewById(R.id.pm_input).getWidth() > main.getWindow().getDecorView().getWidth() / 2);

        nm().cancelAll();
        // With the chat of user 1001 already open, a message from that user posts no notification.
        CallState.currentChatUid = "1001";
        service.onMessageReceived(push("type", "message", "other_id", "1001", "message", "Anna: again"));
        assertEquals(0, notifications.size());
        // With the chat sound preference off, a message posts no notification even when no chat is
        // open.
        PrefsStore.put("cp_push_chat_sound", Boolean.FALSE);
        CallState.currentChatUid = "";
        service.onMessageReceived(push("type", "message", "other_id", "1001", "message", "Anna: muted"));
        assertEquals(0, notifications.size());
    }

    @Test
    public void aLivePushOpensTheMainScreenOnThatRoom() {
        service.onMessageReceived(push("type", "live", "other_id", "1001", "message", "Anna is live",
                "user_id", "1001", "room_id", "r7", "room_type", "1", "public_rtmp", "rtmp://live/r7",
                "image", "", "url_api_live", "http://live/api"));
        // The live notification is read by its own id, which differs from the call and chat ids
        // above.
        Notification n = notifications.getNotification(1001999);
        assertEquals("Anna is live", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(app.getColor(R.color.app_pink), n.color);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("live", tap.getStringExtra("view"));
        assertEquals("r7", tap.getStringExtra("room_id"));
        assertEquals("1", tap.getStringExtra("room_type"));
        assertEquals("rtmp://live/r7", tap.getStringExtra("rtmp"));
        assertEquals("1001", tap.getStringExtra("user_id"));
        assertEquals("http://live/api", tap.getStringExtra("url_api_live"));
        // The tap intent carries the room details from the push and position 0 for the main
        // screen.
        assertEquals(0, tap.getIntExtra("position", -1));
        // Besides the notification, a live push posts a MAIN_HOME event on the EventBus.
        assertEquals(EventConstants.MAIN_HOME, events.get(0).getType());
    }

    @Test
    public void anotherPushPostsTheTimelineEventAndOpensTheApp() {
        // date_time is not time: the push carries no time of its own
        service.onMessageReceived(push("type", "comment", "message", "Ben commented on your post",
                "date_time", "2024-01-01 10:00"));
        assertEquals(1, notifications.size());
        Notification n = notifications.getAllNotifications().get(0);
        assertEquals("Ben commented on your post", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(StartActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // Other push types post a TIMELINE event and set the timeline preference that the app
        // reads.
        assertEquals(EventConstants.TIMELINE, events.get(0).getType());
        assertEquals(Boolean.TRUE, PrefsStore.get("is_time_line_notification", Boolean.FALSE));

        // While suppressPush is set, a further push posts nothing, so the count stays at 1.
        AppState.suppressPush = true;
        service.onMessageReceived(push("type", "comment", "message", "hidden"));
        assertEquals(1, notifications.size());
    }

    @Test
    public void aNotificationPushShowsItsTitleAndBodyAndOpensTheApp() {
        // A push with notification title and body keys is shown on channel-callplay-88 with that
        // title and body.
        service.onMessageReceived(push("gcm.n.e", "1", "gcm.n.title", "CallGo", "gcm.n.body", "New rooms tonight"));
        Notification n = notifications.getAllNotifications().get(0);
        assertEquals("CallGo", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New rooms tonight", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("channel-callplay-88", n.getChannelId());
        assertEquals(StartActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aLiveChatPushReachesTheLiveRoomsListenerAndPostsNothing() {
        List<String> got = new ArrayList<>();
        // The listener records "message|room_id" for each live chat push it receives.
        ChatEventHub.INSTANCE.setListener((message, data) -> got.add(message + "|" + data.get("room_id")));
        service.onMessageReceived(push("type", "message_live", "message", "hello room", "room_id", "r7"));
        service.onMessageReceived(push("type", "BLOCK_CHAT_LIVE", "message", "blocked", "room_id", "r7"));
        // Both live chat types reach the listener in arrival order, and neither posts a
        // notification.
        assertEquals(List.of("hello room|r7", "blocked|r7"), got);
        assertEquals(0, notifications.size());
    }

    @Test
    public void aNewTokenReachesTheBackend() throws InterruptedException {
        // The new token is sent for the signed-in user only: 1002 gets it and 1001 keeps an empty
        // token.
        service.onNewToken("fcm-token-1");
        waitFor(() -> "fcm-token-1".equals(backend.store().user("1002").push_token));
        assertEquals("fcm-token-1", backend.store().user("1002").push_token);
        assertEquals("", backend.store().user("1001").push_token);
    }
}
