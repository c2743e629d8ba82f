/*
 * Drives CommentTimeLineActivity under Robolectric against a StubBackend started for each test,
 * and checks that the list, the counters and the result intent agree with what the backend stores
 * afterwards. setUp points ApiConfig at the stub before any activity is built, and tearDown stops
 * it. The helpers open the post with profile-page extras and run the main looper until the
 * asynchronous responses are bound. server() and likers() read the backend directly over HTTP, so
 * a test can compare the screen with the stored state. Sign-in goes through the shared
 * UserSession, so each test signs in or out before it opens or taps anything.
 */
package com.telteto.vgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.live.callgo.R;
import com.telteto.vgame.bean.CommontTimeLineBean;
import com.telteto.vgame.view.RefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.beauty.GiftDialog;
import app.beauty.LoginPromptDialog;

import backend.StubBackend;
import config.ApiConfig;
import fragment.CommentEditDialog;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class CommentTimeLineActivityTest {
    /**
     * Started in setUp and stopped in tearDown, so every test works against its own instance.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StubBackend.start();
        // Makes the activity's requests go to the stub's base URL; this has to happen before
        // open() builds the activity.
        ApiConfig.setBaseUrl(backend.baseUrl());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The token comes from the id, so id 1004 gives "token-1004"; the logo is left empty.
     */
    private static void signIn(String id, String name) {
        UserSession.signIn(Map.of("user_id", id, "token", "token-" + id, "user_name", name, "user_logo", ""));
    }

    /** Anna's beach photo (post 5001), as the profile page opens it. */
    private CommentTimeLineActivity open(String isLike, String numLike) {
        // Counts travel as strings: numComment "3", gift_num "2", and isLike and numLike from the
        // caller. Tests later compare these with the screen and with the result intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentTimeLineActivity.class)
                .putExtra("user_id", "1001").putExtra("id_img", "5001").putExtra("img", "").putExtra("name", "Anna")
                .putExtra("title", "Beach day").putExtra("user_logo", "").putExtra("numComment", "3")
                .putExtra("isLike", isLike).putExtra("numLike", numLike).putExtra("gift_id", "101")
                .putExtra("gift_num", "2").putExtra("gift_icon", "").putExtra("gift_gold", "10")
                .putExtra("is_vip", "1").putExtra("vip_rank_image", "");
        // setup() takes the activity through create, start and resume, which starts the first page
        // load; waiting for at least one row means that page has been bound.
        CommentTimeLineActivity activity = Robolectric.buildActivity(CommentTimeLineActivity.class, intent).setup().get();
        waitFor(() -> rows(activity).size() > 0);
        return activity;
    }

    /**
     * Polls for up to 10 seconds of wall-clock time. Each round moves the paused main looper on by
     * 50 ms so posted and delayed callbacks run, then checks the condition, then sleeps 20 ms so
     * network threads can progress.
     */
    private static void waitFor(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of letting the loop carry on.
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /**
     * RefreshListView wraps the RecyclerView; its adapter and view holders are reached through
     * getRecyclerView().
     */
    private static RecyclerView list(Activity activity) {
        return ((RefreshListView) activity.findViewById(R.id.listView)).getRecyclerView();
    }

    @SuppressWarnings("unchecked")
    private static List<CommontTimeLineBean.DataBean> rows(Activity activity) {
        return ((BaseQuickAdapter<CommontTimeLineBean.DataBean, ?>) list(activity).getAdapter()).getData();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The post's comments as the backend keeps them. */
    private CommontTimeLineBean server() throws Exception {
        // Reads page 0 of post 5001's comments straight from the stub and parses them into the
        // same bean the activity uses. Assertions on stored text and counts therefore do not
        // depend on the screen.
        try (InputStream in = new URL(backend.baseUrl() + "/Userinfo/imgList_Comment_List?id_img=5001&page=0").openStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), CommontTimeLineBean.class);
        }
    }

    private static void send(CommentTimeLineActivity activity, String comment) {
        ((EditText) activity.findViewById(R.id.edtComment)).setText(comment);
        // The send is asynchronous, so callers wait on the row count after this returns.
        activity.findViewById(R.id.btnSend).performClick();
    }

    @Test
    public void listShowsThePostsSeededComments() {
        CommentTimeLineActivity activity = open("0", "2");
        List<CommontTimeLineBean.DataBean> rows = rows(activity);
        // The seeded post has three comments, and the first one belongs to user 1002.
        assertEquals(3, rows.size());
        assertEquals("Ben", rows.get(0).getUser_name());
        assertEquals("Lovely beach! Where is it?", rows.get(0).getComment());
        assertEquals("Yes, Koh Samet last weekend", rows.get(2).getComment());
        // The title is built from the name extra, and tvMyNumGift shows the gift_num extra "2".
        assertEquals("Post by Anna", text(activity, R.id.tvTitle));
        assertEquals("3", text(activity, R.id.tvNumComment));
        assertEquals("2", text(activity, R.id.tvMyNumGift));
    }

    @Test
    public void postedCommentShowsStarredWordsWhileTheBackendKeepsTheText() throws Exception {
        signIn("1004", "Dao");
        CommentTimeLineActivity activity = open("0", "2");
        send(activity, "What a Damn fine view");
        // The new comment is appended after the three seeded ones, so it lands at data index 3.
        waitFor(() -> rows(activity).size() == 4);

        // The screen shows the flagged word masked with asterisks, while the server keeps the raw
        // text, as the assertions further down check.
        assertEquals("What a **** fine view", rows(activity).get(3).getComment());
        assertEquals("Dao", rows(activity).get(3).getUser_name());
        assertEquals("", text(activity, R.id.edtComment));
        // The result intent's numComment goes from the extra's 3 to 4, so the screen that opened
        // the post can update its count.
        assertEquals("4", shadowOf(activity).getResultIntent().getStringExtra("numComment"));
        // Adapter position 4, not 3, because the adapter puts one item ahead of the data rows;
        // longPress uses the same +1.
        RecyclerView.ViewHolder row = list(activity).findViewHolderForAdapterPosition(4);
        assertEquals("What a **** fine view", ((TextView) row.itemView.findViewById(R.id.tvComment)).getText().toString());

        CommontTimeLineBean kept = server();
        assertEquals("4", kept.getCommentNum());
        assertEquals("What a Damn fine view", kept.getData().get(3).getComment());
    }

    @Test
    public void refreshAfterPostingKeepsEveryComment() {
        signIn("1004", "Dao");
        CommentTimeLineActivity activity = open("0", "2");
        send(activity, "First visit");
        waitFor(() -> rows(activity).size() == 4);

        activity.onRefresh();
        // Waits until the refresh has replaced the list. There must be four rows, the first must
        // not be the new comment (so it was not prepended), and the last row's date must start
        // with "20", as a full year from the server would.
        waitFor(() -> rows(activity).size() == 4 && !"First visit".equals(rows(activity).get(0).getComment()) && rows(activity).get(3).getDate().startsWith("20"));
        // Another half second of looper time lets any late second load land before the count is
        // checked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(4, rows(activity).size());
        assertEquals("Lovely beach! Where is it?", rows(activity).get(0).getComment());
        assertEquals("First visit", rows(activity).get(3).getComment());
    }

    @Test
    public void emptyCommentToastsAndSendsNothing() throws Exception {
        signIn("1004", "Dao");
        CommentTimeLineActivity activity = open("0", "2");
        // Three spaces count as empty. A toast appears, and neither the on-screen count nor the
        // stored count moves from 3.
        send(activity, "   ");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Please write a comment first", ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(activity, R.id.tvNumComment));
        assertEquals("3", server().getCommentNum());
    }

    /**
     * Scrolls to data index + 1 and idles 100 ms so the row is laid out; until then
     * findViewHolderForAdapterPosition returns null. The edit dialog is then found by its fragment
     * tag "TAG".
     */
    private CommentEditDialog longPress(CommentTimeLineActivity activity, int position) {
        list(activity).scrollToPosition(position + 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list(activity).findViewHolderForAdapterPosition(position + 1).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (CommentEditDialog) activity.getSupportFragmentManager().findFragmentByTag("TAG");
    }

    @Test
    public void commenterEditsThenDeletesAndTheBackendFollows() throws Exception {
        // User 1002 wrote the first seeded comment, so the save button is available to them.
        signIn("1002", "Ben");
        CommentTimeLineActivity activity = open("0", "2");

        CommentEditDialog dialog = longPress(activity, 0);
        ((EditText) dialog.requireView().findViewById(R.id.edtEditComment)).setText("Which beach is this?");
        dialog.requireView().findViewById(R.id.btnCommentSave).performClick();
        // Both the edit and the delete are confirmed by polling the backend, because the requests
        // finish off the main thread.
        waitFor(() -> {
            try {
                return "Which beach is this?".equals(server().getData().get(0).getComment());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("Which beach is this?", rows(activity).get(0).getComment());

        longPress(activity, 0).requireView().findViewById(R.id.btnCommentDelete).performClick();
        waitFor(() -> {
            try {
                return "2".equals(server().getCommentNum());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // After the delete, the list, the counter and the result intent all drop from 3 to 2.
        assertEquals(2, rows(activity).size());
        assertEquals("2", text(activity, R.id.tvNumComment));
        assertEquals("2", shadowOf(activity).getResultIntent().getStringExtra("numComment"));
    }

    @Test
    public void editDialogLetsTheCommenterEditAndThePosterOnlyDelete() {
        // One activity stays open while the session user changes between long presses. Each new
        // dialog has to reflect the user signed in at that moment: the post owner 1001 may only
        // delete, 1003 may do neither, and the author 1002 may edit.
        signIn("1001", "Anna");
        CommentTimeLineActivity activity = open("0", "2");
        View poster = longPress(activity, 0).requireView();
        assertEquals(View.GONE, poster.findViewById(R.id.btnCommentSave).getVisibility());
        assertEquals(View.VISIBLE, poster.findViewById(R.id.btnCommentDelete).getVisibility());
        assertFalse(poster.findViewById(R.id.edtEditComment).isEnabled());

        signIn("1003", "Chai");
        View other = longPress(activity, 0).requireView();
        assertEquals(View.GONE, other.findViewById(R.id.btnCommentSave).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.btnCommentDelete).getVisibility());

        signIn("1002", "Ben");
        View author = longPress(activity, 0).requireView();
        assertEquals(View.VISIBLE, author.findViewById(R.id.btnCommentSave).getVisibility());
        assertTrue(author.findViewById(R.id.edtEditComment).isEnabled());
    }

    private String likers() throws Exception {
        try (InputStream in = new URL(backend.baseUrl() + "/Userinfo/imgList_Like_List?id_img=5001").openStream()) {
            // Parses into a raw Map and compares numLike through toString(), so the test matches
            // the stub's value as a string.
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class).get("numLike").toString();
        }
    }

    @Test
    public void likeTogglesTheCountTheResultAndTheBackend() throws Exception {
        signIn("1002", "Ben");
        // Opened already liked, with two likes, so the first tap unlikes.
        CommentTimeLineActivity activity = open("1", "2");
        View heart = activity.getWindow().getDecorView().findViewById(R.id.imgHeart);

        heart.performClick();
        // Checked right after the click with no idling, so the count must change locally before
        // any response arrives.
        assertEquals("1", text(activity, R.id.tvLike));
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("0", result.getStringExtra("isLike"));
        // The result carries isLike "0" and numLikeTemp "1", so the opening screen can show the
        // toggled state.
        assertEquals("1", result.getStringExtra("numLikeTemp"));
        waitFor(() -> {
            try {
                return "1".equals(likers());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // The second tap likes again: the screen shows 2, isLike goes back to "1", and the backend
        // count returns to 2.
        heart.performClick();
        assertEquals("2", text(activity, R.id.tvLike));
        assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("isLike"));
        waitFor(() -> {
            try {
                return "2".equals(likers());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private static void sendGift(CommentTimeLineActivity activity, String count) {
        activity.getWindow().getDecorView().findViewById(R.id.imgSendGift).performClick();
        // getLatestDialog returns the most recently shown dialog, which is the gift dialog the tap
        // just opened.
        GiftDialog dialog = (GiftDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtGiftCount)).setText(count);
        dialog.findViewById(R.id.btnGiftSend).performClick();
    }

    @Test
    public void giftAsksASignedOutUserToSignInAndOtherwiseGoesToThePosterOffTheBalance() throws Exception {
        // While signed out, the send leads to LoginPromptDialog and the gift count stays at 2.
        UserSession.signOut();
        CommentTimeLineActivity activity = open("0", "2");
        sendGift(activity, "2");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginPromptDialog);
        assertEquals("2", text(activity, R.id.tvMyNumGift));

        signIn("1002", "Ben");
        sendGift(activity, "2");
        // Once signed in as 1002, sending 2 more raises the count from 2 to 4 on screen, in the
        // result intent and in the stored gift data. The sender's stored balance is checked
        // afterwards.
        waitFor(() -> "4".equals(text(activity, R.id.tvMyNumGift)));
        assertEquals("4", shadowOf(activity).getResultIntent().getStringExtra("gift_num"));
        assertEquals(100, backend.store().user("1002").balance);
        assertEquals("4", server().getGift_data().get(0).getGift_num());
    }
}
