/*
 * Checks the dialog that shows a web page with a confirm button. Robolectric's WebView shadow
 * records the last URL it was asked to load, and the tests compare against that. They check that
 * the session's user id and token are appended to the query, that confirm reaches the listener and
 * dismisses the dialog, and that the dialog and its URL survive activity recreation. They also
 * check that a failed subresource raises no alert, while certificate handling is checked by a
 * shared helper.
 */
package app.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.live.callgo.R;
import com.telteto.vgame.activity.OpenWebActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class WebViewDialogTest {
    @Test
    public void confirmReachesTheListenerAndCloses() {
        // Sign-in comes first because the loaded URL is expected to carry this session's user id
        // and token as query parameters.
        UserSession.signIn(Map.of("user_id", "1001", "token", "token-1001"));
        // The listener records each callback in order, so the final list shows that confirm alone
        // fired and cancel did not.
        List<String> heard = new ArrayList<>();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewDialog dialog = WebViewDialog.newInstance("Rules", "http://localhost:8080/web/rules", new WebViewDialog.DialogListener() {
            @Override
            public void onConfirm() {
                heard.add("confirm");
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "rules");
        shadowOf(Looper.getMainLooper()).idle();

        // The views are looked up through requireDialog() because they live in the dialog's
        // window.
        WebView webView = dialog.requireDialog().findViewById(R.id.webView);
        // The expected URL is the given URL with "?user_id=1001&token=token-1001" appended.
        assertEquals("http://localhost:8080/web/rules?user_id=1001&token=token-1001", shadowOf(webView).getLastLoadedUrl());
        dialog.requireDialog().findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("confirm"), heard);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void theRulesStayAfterATurnOfThePhoneAndOnlyACertificateErrorIsReported() {
        UserSession.signIn(Map.of("user_id", "1001", "token", "token-1001"));
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The listener does nothing because this test checks state and error handling, not
        // callbacks.
        WebViewDialog.newInstance("Rules", "http://localhost:8080/web/rules", new WebViewDialog.DialogListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        }).show(controller.get().getSupportFragmentManager(), "rules");
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation the dialog is recovered by its tag. Its WebView must again have loaded
        // the URL with the session parameters.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        WebViewDialog dialog = (WebViewDialog) controller.get().getSupportFragmentManager().findFragmentByTag("rules");
        WebView webView = dialog.requireDialog().findViewById(R.id.webView);
        assertEquals("http://localhost:8080/web/rules?user_id=1001&token=token-1001", shadowOf(webView).getLastLoadedUrl());

        // a part of the page that fails to load raises no prompt
        shadowOf(webView).getWebViewClient().onReceivedError(webView, new WebResourceRequest() {
            // The failing request is a stylesheet, not the main frame, so it stands for a failed
            // page part.
            public Uri getUrl() { return Uri.parse("http://localhost:8080/web/rules.css"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }, new WebResourceError() {
            // A host lookup failure is reported for that part.
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        // No alert dialog may be created for a subresource error.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The certificate check runs through the shared helper on this same WebView.
        OpenWebActivityTest.refusesABadCertificate(webView);

        // Confirm must still dismiss the dialog after recreation.
        dialog.requireDialog().findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
