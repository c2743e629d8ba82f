/*
 * Runs the mission reward dialog against a stub backend that is started for each test and wired in
 * through ApiConfig, with user 1002 signed in before any dialog opens. open() shows the dialog and
 * then blocks until the title shows its progress in parentheses, so every assertion runs after the
 * backend reply has been rendered. The tests cover three cases: a claim with no ad available
 * changes nothing, the dialog survives activity recreation, and an available rewarded ad credits
 * coupons exactly once and turns the button into a countdown.
 */
package app.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.live.callgo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.StubBackend;
import config.ApiConfig;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class MissionRewardDialogTest {
    private StubBackend backend;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // The stub must be running and its URL handed to ApiConfig before any dialog is built, or
        // the dialog's requests would not reach this stub.
        backend = StubBackend.start();
        ApiConfig.setBaseUrl(backend.baseUrl());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserSession.signIn(Map.of("user_id", "1002", "token", "token-1002"));
    }

    @After
    public void tearDown() {
        // Stopping the stub after each test keeps one test's server from outliving it.
        backend.stop();
    }

    /**
     * Polls every 10 ms for up to 10 seconds of wall-clock time. Each round drains the main
     * looper, so callbacks posted by background network threads reach the UI. The real sleep and
     * the looper idle are both needed because replies arrive on real threads while UI work waits
     * in Robolectric's paused looper. The final assert fails the test if time ran out.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The first idle runs the pending show transaction, so onCreateView has run and requireView()
     * works. A "(" in the title appears once the count and limit are filled in.
     */
    private MissionRewardDialog open() throws InterruptedException {
        MissionRewardDialog dialog = MissionRewardDialog.newInstance(activity, "1002");
        dialog.show(activity.getSupportFragmentManager(), "mission");
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = dialog.requireView().findViewById(R.id.rewardTitle);
        waitFor(() -> title.getText().toString().contains("("));
        return dialog;
    }

    @Test
    public void itShowsCountAndLimitAndWithNoFillNothingIsGranted() throws Exception {
        // The baseline is read straight from the stub store, so the final comparison does not
        // depend on the seeded balance.
        long coupons = backend.store().user("1002").coupons;
        MissionRewardDialog dialog = open();
        Button claim = dialog.requireView().findViewById(R.id.claimButton);
        assertEquals("Mission reward (0/3) ", ((TextView) dialog.requireView().findViewById(R.id.rewardTitle)).getText().toString());
        assertEquals("Watch an ad to get 5 coupons", ((TextView) dialog.requireView().findViewById(R.id.descriptionText)).getText().toString());
        assertTrue(claim.isEnabled());
        assertEquals("Get", claim.getText().toString());

        claim.performClick();
        // Ten seconds of looper time let any delayed main-thread step of the claim flow run. The
        // real sleep then gives a late network reply time to arrive, and the last idle delivers
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // With no ad filled, both the stored balance and the title count must be unchanged.
        assertEquals(coupons, backend.store().user("1002").coupons);
        assertEquals("Mission reward (0/3) ", ((TextView) dialog.requireView().findViewById(R.id.rewardTitle)).getText().toString());
    }

    @Test
    public void aTurnOfThePhoneKeepsTheMissionUsable() throws Exception {
        // The test builds its own controller because recreate() needs one. It replaces activity so
        // that open() shows the dialog in this controller's activity.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        open();
        controller.recreate();
        // After recreation the fragment manager restores the dialog under the same tag, so the
        // test looks it up again. The instance open() returned belonged to the destroyed activity.
        MissionRewardDialog again = (MissionRewardDialog) controller.get().getSupportFragmentManager().findFragmentByTag("mission");
        TextView title = again.requireView().findViewById(R.id.rewardTitle);
        waitFor(() -> title.getText().toString().equals("Mission reward (0/3) "));
        assertTrue(((Button) again.requireView().findViewById(R.id.claimButton)).isEnabled());
    }

    @Test
    public void aTestLoadedAdGrantsTheCouponOnce() throws Exception {
        // Registers a rewarded ad for the unit id read from resources, with type "coupon" and
        // amount 5, before the dialog opens, so this test takes the path where an ad is present.
        RewardedAd.makeAvailable(activity.getString(R.string.id_admob_reward_live), "coupon", 5);
        long coupons = backend.store().user("1002").coupons;
        MissionRewardDialog dialog = open();
        Button claim = dialog.requireView().findViewById(R.id.claimButton);
        claim.performClick();
        // The button is disabled on the click itself, before any reply arrives, so a second tap
        // cannot start another claim.
        assertFalse(claim.isEnabled());
        TextView title = dialog.requireView().findViewById(R.id.rewardTitle);
        // The condition advances the looper clock 100 ms per poll, so timed steps in the ad flow
        // move forward alongside the real network wait.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return title.getText().toString().contains("(1/3)");
        });
        assertFalse(claim.isEnabled());
        // Two more seconds of looper time let the label switch from "Get" to a countdown of two
        // digits, a colon and two digits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(claim.getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals("You got 5 coupons", ShadowToast.getTextOfLatestToast());
        // Exactly 5 coupons were added, which shows the grant happened once.
        assertEquals(coupons + 5, backend.store().user("1002").coupons);
    }
}
