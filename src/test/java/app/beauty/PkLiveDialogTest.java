/*
 * Drives the PK dialog for several users against one stub backend, signing each user in before
 * their dialog opens so that requests carry that user's id and token. open() sets the room and
 * shows the dialog under a per-user tag, so several dialogs can live in one activity. It then
 * waits until the dialog holds its PK data. The tests click through the panels and check both what
 * is visible and the PK record in the stub store, read through PkRoutes under the id "pk1". The
 * paths covered are: an invitation accepted by the invited user, a random match that is cancelled,
 * a match that lands after the dialog closed, and a matched offer that times out into a rejection.
 */
package app.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.telteto.vgame.bean.PKLiveBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.PkRoutes;
import backend.StubBackend;
import config.ApiConfig;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class PkLiveDialogTest {
    private StubBackend backend;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        backend = StubBackend.start();
        ApiConfig.setBaseUrl(backend.baseUrl());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Polls every 10 ms for up to 10 seconds and idles the main looper each round, so replies
     * handled on background threads reach the UI. It fails the test if the condition never holds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The tag "pk" + userId keeps dialogs for different users apart in the same fragment manager.
     */
    private PkLiveDialog open(String userId, String roomId) throws InterruptedException {
        UserSession.signIn(Map.of("user_id", userId, "token", "token-" + userId));
        PkLiveDialog dialog = PkLiveDialog.Companion.newInstance();
        dialog.setRoomId(roomId);
        dialog.show(activity.getSupportFragmentManager(), "pk" + userId);
        // Waiting for getPkBean() to be non-null keeps the test from reading the lists and panels
        // before the backend reply has been applied.
        waitFor(() -> dialog.getPkBean() != null);
        return dialog;
    }

    @Test
    public void anInvitedVjAcceptsAndThePkStartsOnTheBackend() throws Exception {
        PkLiveDialog anna = open("1001", "7001");
        assertEquals(View.VISIBLE, anna.getBinding().flRandom.getVisibility());
        // The stub seeds user 1001 with exactly one followed VJ, so the invite list has a single
        // row.
        assertEquals(1, anna.getBinding().rvFollowVj.getAdapter().getItemCount());
        // Tapping that row invites the VJ, who sits in room 7003 as the later assertion shows.
        anna.getBinding().rvFollowVj.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> anna.getBinding().llMatching.getVisibility() == View.VISIBLE);
        // Two seconds of looper time let the waiting countdown tick, so the label carries its
        // counter in parentheses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(anna.getBinding().tvMatching.getText().toString().startsWith("Waiting for the VJ to join ("));
        // The same object is asserted again after the accept, so the test expects the stub to
        // update this record in place.
        PkRoutes.Pk pk = PkRoutes.pk(backend.store(), "pk1");
        assertEquals("inviting", pk.state);
        assertEquals("7003", pk.toRoom);

        // Chai's room learns of the invitation and shows it
        UserSession.signIn(Map.of("user_id", "1003", "token", "token-1003"));
        // The invited side is set up by hand. setPkInfo supplies the pk id and room, and the
        // invitation payload is parsed by Gson into PKData and passed to showPkCountdown. The test
        // therefore does not depend on how invites reach a room.
        PkLiveDialog chai = PkLiveDialog.Companion.newInstance();
        chai.setPkInfo("pk1", "7003");
        chai.show(activity.getSupportFragmentManager(), "invited");
        shadowOf(Looper.getMainLooper()).idle();
        chai.showPkCountdown(new Gson().fromJson("{\"pk_id\":\"pk1\",\"other_user_id\":\"1001\","
                + "\"other_user_name\":\"Anna\",\"other_user_logo\":\"" + backend.baseUrl() + "/img/anna.png\","
                + "\"countdown_start\":\"10\"}", PKLiveBean.PKData.class));
        assertEquals("Anna", chai.getBinding().tvOtherUserName.getText().toString());
        // Accepting must close the dialog, set getAccepted(), and move the backend record to
        // "started" with both user ids listed in acceptance order.
        chai.getBinding().btnAccept.performClick();
        waitFor(() -> !chai.isAdded());
        assertTrue(chai.getAccepted());
        assertEquals("started", pk.state);
        assertEquals("[1001, 1003]", pk.accepted.toString());
    }

    @Test
    public void aRandomMatchWithNoOpponentWaitsAndCancelEndsIt() throws Exception {
        PkLiveDialog anna = open("1001", "7001");
        anna.getBinding().btnRandom.performClick();
        waitFor(() -> anna.getBinding().llMatching.getVisibility() == View.VISIBLE);
        assertEquals("Looking for an opponent…", anna.getBinding().tvMatching.getText().toString());
        // With no other user matching, the backend record stays in "waiting".
        assertEquals("waiting", PkRoutes.pk(backend.store(), "pk1").state);

        // Cancel must return the dialog to the choose panel, hide the matching panel, and mark the
        // record "cancelled".
        anna.getBinding().btnCancelMatch.performClick();
        waitFor(() -> anna.getBinding().llChoose.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, anna.getBinding().llMatching.getVisibility());
        assertEquals("cancelled", PkRoutes.pk(backend.store(), "pk1").state);
    }

    @Test
    public void aRandomMatchFoundAfterTheDialogClosedIsDropped() throws Exception {
        // User 1003 starts a random match first and is left waiting, so the random request from
        // user 1001 has someone to meet.
        PkLiveDialog chai = open("1003", "7003");
        chai.getBinding().btnRandom.performClick();
        waitFor(() -> chai.getBinding().llMatching.getVisibility() == View.VISIBLE);

        PkLiveDialog anna = open("1001", "7001");
        anna.getBinding().btnRandom.performClick();
        // Close is tapped right after the random request, before its reply can be handled. The
        // test then waits for the backend to report "matched" and delivers the late reply; the
        // dialog must stay removed.
        anna.getBinding().btnClose.performClick();
        waitFor(() -> "matched".equals(PkRoutes.pk(backend.store(), "pk1").state));
        // The real sleep gives the reply time to arrive on its thread, and the idle runs whatever
        // it posted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(anna.isAdded());
    }

    @Test
    public void aRandomMatchMeetsAWaitingVjAndRunningOutOfTimeRejectsIt() throws Exception {
        PkLiveDialog chai = open("1003", "7003");
        chai.getBinding().btnRandom.performClick();
        waitFor(() -> chai.getBinding().llMatching.getVisibility() == View.VISIBLE);

        PkLiveDialog anna = open("1001", "7001");
        anna.getBinding().btnRandom.performClick();
        // Meeting a waiting VJ switches user 1001 straight to the invite panel, which shows the
        // opponent's name.
        waitFor(() -> anna.getBinding().llPkInvite.getVisibility() == View.VISIBLE);
        assertEquals("Chai", anna.getBinding().tvOtherUserName.getText().toString());
        assertEquals("matched", PkRoutes.pk(backend.store(), "pk1").state);
        // After three seconds the reject button carries its countdown in parentheses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(anna.getBinding().btnReject.getText().toString().startsWith("Cancel ("));

        // Eight more seconds of looper time run the countdown out. The dialog must then report a
        // rejection to the backend, close itself, and leave getAccepted() false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        waitFor(() -> "rejected".equals(PkRoutes.pk(backend.store(), "pk1").state));
        waitFor(() -> !anna.isAdded());
        assertFalse(anna.getAccepted());
    }
}
