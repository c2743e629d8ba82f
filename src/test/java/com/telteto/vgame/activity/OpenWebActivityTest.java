/*
 * Drives OpenWebActivity under Robolectric and checks three things it does with its WebView: the
 * URL it loads for a given "type" extra, how its WebViewClient routes clicked links, and how it
 * handles a certificate error. A link can go out to another app, or back into the same WebView.
 * Every test goes through open(), which depends on the session that signIn() sets up first,
 * because the loaded URL carries values read from that session. refusesABadCertificate is public
 * and static so the top-up screen's test can run the same certificate check on its own WebView.
 */
package com.telteto.vgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.live.callgo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class OpenWebActivityTest {
    /**
     * Has no query of its own, so the activity adds its parameters after a "?".
     */
    private static final String LINK = "http://localhost:8080/web/banner";

    @Before
    public void signIn() {
        // The user_id, token and uid set here reappear in the URLs asserted below. The "banner"
        // type sends user_id, while "game_center" sends uid as user_uid.
        UserSession.signIn(Map.of("user_id", "1001", "token", "token-1001", "uid", "u-77"));
    }

    /**
     * Builds the activity with link, title and type extras and runs it through its start-up
     * callbacks with setup(), so the WebView has already loaded when the caller inspects it.
     */
    private OpenWebActivity open(String type) {
        Intent intent = new Intent().putExtra("link", LINK).putExtra("title", "Summer sale").putExtra("type", type);
        return Robolectric.buildActivity(OpenWebActivity.class, intent).setup().get();
    }

    @Test
    public void bannerLoadsTheLinkWithTheSignedUserQuery() {
        OpenWebActivity activity = open("banner");
        WebView webView = activity.findViewById(R.id.webView);
        // The parameters come in a fixed order: user_id, then server_type, then token. Any
        // reordering in the activity breaks this exact string comparison.
        assertEquals(LINK + "?user_id=1001&server_type=1&token=token-1001", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Summer sale", ((TextView) activity.findViewById(R.id.titleView)).getText().toString());
    }

    @Test
    public void gameCentreSendsTheUid() {
        WebView webView = open("game_center").findViewById(R.id.webView);
        assertEquals(LINK + "?user_uid=u-77&server_type=1&token=token-1001", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void storeAndSocialLinksLeaveTheWebViewOthersStayInside() {
        OpenWebActivity activity = open("banner");
        WebView webView = activity.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        String store = "https://play.google.com/store/apps/details?id=other.app";
        // Without the store package installed, the link goes out in a plain ACTION_VIEW intent
        // that carries the https URL unchanged.
        assertTrue(client.shouldOverrideUrlLoading(webView, store));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(store, view.getDataString());

        PackageInfo vending = new PackageInfo();
        vending.packageName = "com.android.vending";
        shadowOf(activity.getPackageManager()).installPackage(vending);
        assertTrue(client.shouldOverrideUrlLoading(webView, store));
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=other.app", market.getDataString());
        assertEquals("com.android.vending", market.getComponent().getPackageName());

        assertTrue(client.shouldOverrideUrlLoading(webView, "https://www.facebook.com/callgo"));
        assertEquals("https://www.facebook.com/callgo", shadowOf(activity).getNextStartedActivity().getDataString());

        assertTrue(client.shouldOverrideUrlLoading(webView, "https://line.me/R/ti/p/@callgo"));
        assertEquals("https://line.me/R/ti/p/@callgo", shadowOf(activity).getNextStartedActivity().getDataString());

        // A link that is neither a store page nor a social page still returns true, but it starts
        // nothing and is loaded by the WebView itself.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://localhost:8080/web/game_center"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("http://localhost:8080/web/game_center", shadowOf(webView).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://localhost:8080/web/online"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("http://localhost:8080/web/online", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aStoreOrSocialLinkNoAppOpensLeavesTheScreenRunning() {
        OpenWebActivity activity = open("banner");
        WebView webView = activity.findViewById(R.id.webView);
        // With checkActivities on, starting an intent that no installed activity can handle
        // throws, as it would on a device without a matching app. The client must absorb that and
        // still report the link as handled.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://play.google.com/store/apps/details?id=other.app"));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.facebook.com/callgo"));
        // The unhandled social link falls back to loading inside the WebView. For the store link,
        // the test only checks that the call returns true without crashing.
        assertEquals("https://www.facebook.com/callgo", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aPageWithABadCertificateOrInsecurePartsIsRefused() {
        WebView webView = open("banner").findViewById(R.id.webView);
        // Mixed content is refused outright, so an https page cannot pull in http resources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        refusesABadCertificate(webView);
    }

    /** A certificate error's prompt says the page was not loaded, and the load is cancelled, on OK too. */
    public static void refusesABadCertificate(WebView webView) {
        // Records each decision the client makes on the handler, in order, so the final check can
        // show that proceed() was never called.
        List<String> decided = new ArrayList<>();
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                decided.add("proceed");
            }

            @Override
            public void cancel() {
                decided.add("cancel");
            }
        };
        // Raises an untrusted-authority error directly on the activity's client. The client
        // answers with a dialog instead of deciding at once.
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, handler, new SslError(SslError.SSL_UNTRUSTED,
                new SslCertificate("localhost", "nobody", "2020-01-01", "2030-01-01"), "https://localhost/page"));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The certificate authority is not trusted. The page was not loaded.", shadowOf(prompt).getMessage().toString());
        // Pressing the positive button must still leave the load cancelled. Idling the main looper
        // runs whatever the click posted before the recorded decisions are read.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel"), decided);
    }
}
