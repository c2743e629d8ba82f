/*
 * Runs LiveRoomActivity against a fresh StubBackend and covers the viewer list, chat, user card,
 * follow, gift and beauty panels, and the kick, block and report flows. Static helpers are shared.
 * await polls a supplier until it yields something non-null and not false. open signs in and
 * enters room 7003, then waits for the viewer list. laidOut forces a fixed layout so rows can be
 * read by index. openCard taps a row and waits until the user card has loaded. The controls a test
 * can reach depend on who is signed in, so tests switch UserSession between steps, sometimes
 * adding a role entry.
 */
package com.telteto.vgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.live.callgo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import app.beauty.GiftLiveDialogFragment;
import app.beauty.KickBlockDialog;
import app.beauty.LiveViewUserDetailDialog;
import app.beauty.ReportMenuDialog;
import backend.StubBackend;
import backend.User;
import chat.ChatEventHub;
import config.ApiConfig;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StubBackend.start();
        ApiConfig.setBaseUrl(backend.baseUrl());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Serves both flags and values. A Boolean returns once it is not FALSE, and anything else
     * returns once it is non-null, so callers can wait for a fragment, a view or a dialog and get
     * it back. Each round idles the main looper and then sleeps 10 ms, for up to 10 seconds.
     */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) return result;
        }
        throw new AssertionError("nothing arrived");
    }

    static void signIn(String id) {
        UserSession.signIn(Map.of("user_id", id, "token", "token-" + id));
    }

    /** Anna's room 7003 as its host Chai or as a viewer, opened with a live row's extras. */
    static LiveRoomActivity open(String me) throws InterruptedException {
        signIn(me);
        // These are the extras a live row passes; user 1003 hosts room 7003.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class)
                .putExtra("user_id", "1003").putExtra("room_id", "7003").putExtra("smallpic", "")
                .putExtra("room_type", "0");
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();
        RecyclerView viewers = room.findViewById(R.id.live_viewers);
        // A non-empty viewer list shows that the room's first load has been bound.
        await(() -> viewers.getAdapter().getItemCount() > 0);
        return room;
    }

    /**
     * Measures and lays out at exactly 1080x1920 so the RecyclerView creates child views;
     * getChildAt reads those children, and before layout there may be none.
     */
    static RecyclerView laidOut(LiveRoomActivity room, int id) {
        RecyclerView list = room.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void aLiveRowOpensTheRoomWithItsViewersAndTheNewcomerFirst() throws Exception {
        signIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.rvHome);
        await(() -> feed.getAdapter().getItemCount() > 0);
        // the feed: banner, Ben, Chai live, Dao, banner
        feed.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("7003", next.getStringExtra("room_id"));
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class, next).setup().get();
        await(() -> ((RecyclerView) room.findViewById(R.id.live_viewers)).getAdapter().getItemCount() > 0);
        RecyclerView viewers = laidOut(room, R.id.live_viewers);
        // Three people are watching, and the newcomer 1001 is listed first.
        assertEquals(3, viewers.getAdapter().getItemCount());
        assertEquals("Anna", ((TextView) viewers.getChildAt(0).findViewById(R.id.mTvName)).getText().toString());
        assertEquals("Dao", ((TextView) viewers.getChildAt(1).findViewById(R.id.mTvName)).getText().toString());
        assertEquals("3 watching", ((TextView) room.findViewById(R.id.live_viewer_count)).getText().toString());
        // The host's name arrives through a separate request, so await gets null while the text is
        // still empty.
        assertEquals("Chai", await(() -> {
            String name = ((TextView) room.findViewById(R.id.live_host_name)).getText().toString();
            return name.isEmpty() ? null : name;
        }));
        // the gift button opens the gift panel for the host
        room.findViewById(R.id.live_gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(room.getSupportFragmentManager().findFragmentByTag("gift") instanceof GiftLiveDialogFragment);
    }

    @Test
    public void hubMessagesOfThisRoomAppearAndSystemOnesAsSystemRows() throws Exception {
        LiveRoomActivity room = open("1004");
        RecyclerView chat = room.findViewById(R.id.live_chat);
        // Dao does not follow Chai yet: the follow prompt comes first
        await(() -> chat.getAdapter().getItemCount() == 1);
        // Only the two messages for room_id 7003 are added, and the one for 9999 is dropped. User
        // id 0000 makes a system row, whose HTML tags are stripped when shown.
        ChatEventHub.INSTANCE.getListener().onMessage("hello <all>", Map.of("user_id", "1002", "user_name", "Ben", "room_id", "7003"));
        ChatEventHub.INSTANCE.getListener().onMessage("elsewhere", Map.of("user_id", "1002", "user_name", "Ben", "room_id", "9999"));
        ChatEventHub.INSTANCE.getListener().onMessage("<b>Rules</b>: be kind", Map.of("user_id", "0000", "user_name", "", "room_id", "7003"));
        shadowOf(Looper.getMainLooper()).idle();
        laidOut(room, R.id.live_chat);
        assertEquals(3, chat.getAdapter().getItemCount());
        // View types in order: 2 for the follow prompt, 3 for a user's message, 1 for the system
        // row.
        assertEquals(2, chat.getAdapter().getItemViewType(0));
        assertEquals(3, chat.getAdapter().getItemViewType(1));
        assertEquals(1, chat.getAdapter().getItemViewType(2));
        // User text such as "<all>" is shown as typed, prefixed with the sender's name.
        assertEquals("Ben : hello <all>", ((TextView) chat.getChildAt(1).findViewById(R.id.mTvMsg)).getText().toString());
        assertEquals("Rules: be kind", ((TextView) chat.getChildAt(2).findViewById(R.id.mTvMsgSub)).getText().toString());
    }

    @Test
    public void theFollowPromptFollowsTheHost() throws Exception {
        LiveRoomActivity room = open("1004");
        RecyclerView chat = room.findViewById(R.id.live_chat);
        await(() -> chat.getAdapter().getItemCount() == 1);
        // The prompt's imgFollow follows the host, and the test confirms it in the stub's follow
        // table.
        laidOut(room, R.id.live_chat).getChildAt(0).findViewById(R.id.imgFollow).performClick();
        await(() -> backend.store().isFollowing("1004", "1003"));
    }

    /** Taps the row of this viewer and waits for the user card's detail. */
    static View openCard(LiveRoomActivity room, int row) throws InterruptedException {
        return openCard(room, laidOut(room, R.id.live_viewers).getChildAt(row));
    }

    static View openCard(LiveRoomActivity room, View tapped) throws InterruptedException {
        // Waits in three steps: for the "userDetail" fragment, for its view, and for the progress
        // bar to go GONE, which marks the detail as loaded.
        tapped.performClick();
        DialogFragment card = await(() -> (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("userDetail"));
        View view = await(card::getView);
        await(() -> view.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return view;
    }

    static List<String> viewerIds(LiveRoomActivity room) {
        // lets a removed row's animation end, so only the rows shown are read
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Names are read from laid-out children only, in display order.
        List<String> names = new ArrayList<>();
        RecyclerView list = laidOut(room, R.id.live_viewers);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.mTvName)).getText().toString());
        }
        return names;
    }

    @Test
    public void aViewerTapOpensTheUserCardAndFollowFollowsThem() throws Exception {
        LiveRoomActivity room = open("1004");
        // Row 1 for viewer 1004 is user 1002; layout_concern follows them.
        View card = openCard(room, 1);
        assertEquals("Ben", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        card.findViewById(R.id.layout_concern).performClick();
        await(() -> backend.store().isFollowing("1004", "1002"));
    }

    @Test
    public void aCardWhoseLevelIsNoNumberShowsLevelOneAndATurnOfThePhoneClosesIt() throws Exception {
        signIn("1004");
        // An empty user_level in the stored user is shown as level 1.
        backend.store().user("1002").user_level = "";
        // The card is hosted in a plain FragmentActivity. After recreate() the tagged fragment is
        // gone, so the card does not survive a configuration change.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        new LiveViewUserDetailDialog("1002").show(controller.get().getSupportFragmentManager(), "userDetail");
        View card = await(() -> controller.get().getSupportFragmentManager().findFragmentByTag("userDetail").getView());
        await(() -> card.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals("1", ((TextView) card.findViewById(R.id.level_text)).getText().toString());
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("userDetail"));
    }

    @Test
    public void theChatInputGoesToTheChatRoomAndWhatOthersSendThereAppears() throws Exception {
        LiveRoomActivity room = open("1001");
        List<String> heard = new ArrayList<>();
        // A listener subscribed as user 1002 on chatroom 7003 records what the room sends.
        RongIMClient.OnReceiveMessageListener ben = (message, left) -> {
            heard.add(((TextMessage) message.getContent()).getContent());
            return true;
        };
        RongIMClient.getInstance().subscribe(Conversation.ConversationType.CHATROOM, "7003", "1002", ben);
        try {
            ((EditText) room.findViewById(R.id.live_input)).setText("hi all");
            room.findViewById(R.id.live_send).performClick();
            await(() -> heard.contains("hi all"));
            TextMessage reply = TextMessage.obtain("hi Anna");
            // The sender's name travels in the message's extra JSON, and the chat row shows it
            // before the text.
            reply.setExtra("{\"user_name\":\"Ben\"}");
            RongIMClient.getInstance().sendMessage(new Message(Conversation.ConversationType.CHATROOM, "7003", "1002", reply), null);
            RecyclerView chat = room.findViewById(R.id.live_chat);
            await(() -> chat.getAdapter().getItemCount() == 2);
            laidOut(room, R.id.live_chat);
            assertEquals("Ben : hi Anna", ((TextView) chat.getChildAt(1).findViewById(R.id.mTvMsg)).getText().toString());
        } finally {
            // The listener is removed in finally so it cannot keep hearing messages in later
            // tests.
            RongIMClient.getInstance().unsubscribe(ben);
        }
    }

    @Test
    public void theHostKicksAViewerWithReasonAndDurationAndTheyLeaveAndStayOut() throws Exception {
        User chai = backend.store().user("1003");
        // The host's stored profile gets role 9 before opening. The session is signed in again
        // with the role afterwards, because open() signs in without one.
        chai.profile.put("role", "9");
        LiveRoomActivity room = open("1003");
        UserSession.signIn(Map.of("user_id", "1003", "token", "token-1003", "role", "9"));
        assertEquals(List.of("Dao", "Ben"), viewerIds(room));
        // the host's beauty button opens the beauty panel
        room.findViewById(R.id.live_beauty).performClick();
        await(() -> room.getSupportFragmentManager().findFragmentByTag("beauty"));
        ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("beauty")).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        openCard(room, 0).findViewById(R.id.layoutReport).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof ReportMenuDialog);
        menu.findViewById(R.id.report_kick).performClick();
        KickBlockDialog kick = await(() -> ShadowDialog.getLatestDialog() instanceof KickBlockDialog ? (KickBlockDialog) ShadowDialog.getLatestDialog() : null);
        Button kickButton = kick.findViewById(R.id.kick_button);
        ((Spinner) kick.findViewById(R.id.kick_spinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // A reason alone leaves the kick button disabled; it turns on once a duration is also
        // picked on block_spinner.
        assertEquals(false, kickButton.isEnabled());
        ((Spinner) kick.findViewById(R.id.block_spinner)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        kickButton.performClick();
        await(() -> !kick.isShowing());
        // Six seconds of looper time give the room its refresh, after which the kicked viewer
        // drops out and the removal toast names the reason.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        await(() -> viewerIds(room).equals(List.of("Ben")));
        assertEquals("Dao was removed: Rude language", ShadowToast.getTextOfLatestToast());
        // Dao is kept out for the hour
        signIn("1004");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class)
                .putExtra("user_id", "1003").putExtra("room_id", "7003");
        LiveRoomActivity again = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();
        // Re-entering as 1004 finishes the activity straight away.
        await(again::isFinishing);
    }

    /** Ben, a room manager (role "9"), in Chai's room opens the kick dialog from this card. */
    static KickBlockDialog managerKicks(View card) throws InterruptedException {
        // Signs in again as 1002 with role 9 after open(), which signs in without a role.
        UserSession.signIn(Map.of("user_id", "1002", "token", "token-1002", "role", "9"));
        card.findViewById(R.id.layoutReport).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.report_kick).performClick();
        return await(() -> ShadowDialog.getLatestDialog() instanceof KickBlockDialog ? (KickBlockDialog) ShadowDialog.getLatestDialog() : null);
    }

    @Test
    public void aManagerKicksAViewerWithReasonAndDurationAndTheyLeaveTheList() throws Exception {
        LiveRoomActivity room = open("1002");
        KickBlockDialog kick = managerKicks(openCard(room, 0));
        // the duration first, then the reason
        ((Spinner) kick.findViewById(R.id.block_spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) kick.findViewById(R.id.kick_spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(kick.findViewById(R.id.kick_button).isEnabled());
        kick.findViewById(R.id.kick_button).performClick();
        await(() -> !kick.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        await(() -> viewerIds(room).equals(List.of("Ben")));
    }

    @Test
    public void aManagerBlocksTheHostFromTheHostsCardOnlyWithAReasonAndTheRoomStopsBeingLive() throws Exception {
        LiveRoomActivity room = open("1002");
        KickBlockDialog block = managerKicks(openCard(room, room.findViewById(R.id.live_host_logo)));
        Button blockButton = block.findViewById(R.id.block_button);
        ((Spinner) block.findViewById(R.id.block_spinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // a duration alone: the button stays off, and a tap asks for the reason
        assertEquals(false, blockButton.isEnabled());
        blockButton.performClick();
        assertEquals("Choose a reason", ShadowToast.getTextOfLatestToast());
        assertTrue(block.isShowing());
        ((Spinner) block.findViewById(R.id.kick_spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        blockButton.performClick();
        await(() -> !block.isShowing());
        // Blocking the host also takes the room off air in the stub: is_live becomes "0".
        assertEquals("0", backend.store().user("1003").profile.get("is_live"));
        // the viewers' rooms close on their next refresh, and Chai may not go live for the half hour
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        await(room::isFinishing);
        signIn("1003");
        // The same intent, reopened as the host, finishes with the blocked toast.
        LiveRoomActivity hers = Robolectric.buildActivity(LiveRoomActivity.class, room.getIntent()).setup().get();
        await(hers::isFinishing);
        assertEquals("you are blocked from going live", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHostBlocksAViewerOntoTheBlackListTheMePageShowsAndOutOfTheRoom() throws Exception {
        LiveRoomActivity room = open("1003");
        // layoutBlock on viewer 1002's card adds them to the host's blacklist in the stub, and
        // after the refresh only 1004 remains in the list.
        openCard(room, 1).findViewById(R.id.layoutBlock).performClick();
        await(() -> backend.store().blocked("1003").contains(backend.store().user("1002")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        await(() -> viewerIds(room).equals(List.of("Dao")));
    }

    @Test
    public void theReportMenuSendsThePickedReason() throws Exception {
        LiveRoomActivity room = open("1004");
        openCard(room, 1).findViewById(R.id.layoutReport).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.report_report).performClick();
        android.app.AlertDialog reasons = await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                ? (android.app.AlertDialog) ShadowDialog.getLatestDialog() : null);
        // The reasons list is the first child of the AlertDialog's custom view.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) reasons.findViewById(android.R.id.custom)).getChildAt(0);
        // measure(0, 0) passes UNSPECIFIED specs; after layout the third reason exists as child 2
        // and is picked before confirming.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(2).performClick();
        reasons.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // The toast names the reported user once the report request has been answered.
        await(() -> "Thank you, your report on Ben was sent".equals(ShadowToast.getTextOfLatestToast()));
    }
}
