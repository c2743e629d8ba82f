/*
 * Opens the top-up dialog against a stub backend in two session states. When signed in, the test
 * waits until the package list is bound, checks its size, grid spans and coupon line, and confirms
 * that tapping a package starts the web payment activity with that package's link and title.
 * Closing dismisses the dialog. When signed out, the dialog dismisses itself and shows a sign-in
 * toast.
 */
package app.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.callgo.R;
import com.telteto.vgame.inapp.WebTopUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.StubBackend;
import config.ApiConfig;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class TopUpDialogTest {
    private StubBackend backend;
    private Activity activity;

    @Before
    public void setUp() {
        backend = StubBackend.start();
        ApiConfig.setBaseUrl(backend.baseUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void signedInItListsThePackagesAndATapOpensThePaymentPage() throws Exception {
        UserSession.signIn(Map.of("user_id", "1001", "token", "token-1001"));
        TopUpDialog dialog = new TopUpDialog(activity);
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.rvTopUp);
        // The adapter is set once the package reply has been bound, so its appearance ends the
        // wait. The loop polls every 10 ms for up to 10 seconds, idling the looper so the reply
        // can reach the UI. If time runs out, getAdapter() stays null and the next line fails.
        for (long end = System.currentTimeMillis() + 10000; list.getAdapter() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(6, list.getAdapter().getItemCount());
        // Position 0 spans three grid columns.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup().getSpanSize(0));
        assertEquals("Coupon: 10% extra coins on your first top-up", dialog.binding.tvCoupon.getText().toString());

        // A further idle lets the list lay out its rows, so the holder for position 1 exists.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Robolectric records the started intent instead of launching the activity, so its extras
        // can be inspected here.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebTopUpActivity.class.getName(), open.getComponent().getClassName());
        // The second package has id 1, so its link ends in "/Topup/pay?package=1" and its title is
        // "100 coins".
        assertEquals(backend.baseUrl() + "/Topup/pay?package=1", open.getStringExtra("link"));
        assertEquals("100 coins", open.getStringExtra("title"));

        dialog.binding.ivClose.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void signedOutItClosesWithTheSignInToast() {
        // Signing out explicitly means the dialog opens with no session.
        UserSession.signOut();
        TopUpDialog dialog = new TopUpDialog(activity);
        dialog.show();
        // One idle is enough for the dialog to notice the missing session, dismiss itself and post
        // the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("Please sign in first", ShadowToast.getTextOfLatestToast());
    }
}
