/*
 * Drives TopUpActivity and WebTopUpActivity against a local HTTP backend. The top-up screen loads
 * its package list and banner from the backend after creation, so tests call waitForList() to
 * drain the main looper and lay out the list before touching rows. Tapping a package or a linked
 * banner starts WebTopUpActivity with link, title and type extras. The test builds that activity
 * from the intent and checks the signed URL it loads, its link handling and its certificate
 * refusal, reusing OpenWebActivityTest's check.
 */
package com.telteto.vgame.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.callgo.R;
import com.telteto.vgame.activity.OpenWebActivityTest;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import backend.StubBackend;
import config.ApiConfig;
import security.Checksums;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class TopUpActivityTest {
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

    static void signIn() {
        // idx is the value the screen shows after "IDX: ".
        UserSession.signIn(Map.of("user_id", "1001", "token", "token-1001", "idx", "880001"));
    }

    /** Lets the main looper run until the list has arrived. */
    static void waitForList(RecyclerView list) throws InterruptedException {
        // The adapter is set only once the list has arrived, so a null adapter means the reply is
        // still pending. After ten seconds the loop gives up and leaves the caller's assertions to
        // fail.
        for (long end = System.currentTimeMillis() + 10000; list.getAdapter() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more drain lets work posted while the adapter was being set run as well.
        shadowOf(Looper.getMainLooper()).idle();
        // A RecyclerView outside a window is never laid out, so it is measured at 1080 wide and at
        // most 4000 high and placed by hand. Without this, findViewHolderForAdapterPosition
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    @Test
    public void signedInShowsThePackagesAndATapOpensThePaymentPage() throws Exception {
        signIn();
        TopUpActivity activity = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitForList(list);

        assertEquals("Top up", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        assertEquals("IDX: 880001", ((TextView) activity.findViewById(R.id.idText)).getText().toString());
        assertEquals("Coupon: 10% extra coins on your first top-up", ((TextView) activity.findViewById(R.id.couponText)).getText().toString());
        // the head first, spanning the row of 3, then the 5 packages one cell each
        assertEquals(6, list.getAdapter().getItemCount());
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        assertEquals(3, grid.getSpanCount());
        // Position 0, the head, fills all 3 spans, while each package takes one.
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));

        // Adapter position 2 is the second package, since position 0 is the head. Its link and
        // title are checked next.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebTopUpActivity.class.getName(), open.getComponent().getClassName());
        String link = backend.baseUrl() + "/Topup/pay?package=2";
        assertEquals(link, open.getStringExtra("link"));
        assertEquals("300 coins", open.getStringExtra("title"));

        WebTopUpActivity web = Robolectric.buildActivity(WebTopUpActivity.class, open).setup().get();
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // tssid is generated when the page opens, so it is read back from the URL and used to
        // compute the expected validatekey.
        String tssid = Uri.parse(url).getQueryParameter("tssid");
        // The link already has a query, so the parameters are added with "&". chksum is computed
        // from the session token followed by ApiConfig's salt.
        assertEquals(link + "&user_id=1001&language=en&tssid=" + tssid + "&validatekey=" + ApiConfig.getValidateKey(tssid)
                + "&chksum=" + Checksums.INSTANCE.compute("token-1001" + ApiConfig.getSalt())
                + "&server_type=1&package_name=com.live.callgo", url);
        assertEquals("300 coins", ((TextView) web.findViewById(R.id.titleText)).getText().toString());
        // an ordinary link of the page stays inside; a bad certificate is refused
        WebView webView = web.findViewById(R.id.webView);
        // An ordinary page link is loaded inside the WebView and starts no activity.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, backend.baseUrl() + "/Topup/online"));
        assertEquals(backend.baseUrl() + "/Topup/online", shadowOf(webView).getLastLoadedUrl());
        assertNull(shadowOf(web).getNextStartedActivity());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        OpenWebActivityTest.refusesABadCertificate(webView);

        // the payment page knows the user by that query and grants nothing by itself
        String page = fetch(url);
        assertTrue(page, page.contains("Package: 300 coins") && page.contains("User: Anna (1001)") && page.contains("unpaid"));
        assertEquals(2500, backend.store().user("1001").balance);
    }

    @Test
    public void onlyABannerWithALinkOpensThePaymentPage() throws Exception {
        signIn();
        TopUpActivity activity = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        waitForList(activity.findViewById(R.id.recyclerView));
        Banner banner = activity.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The first banner carries a link, so its click opens the payment page for package 3 with
        // type "banner".
        clickBannerPage(banner, 1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebTopUpActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "/Topup/pay?package=3", open.getStringExtra("link"));
        assertEquals("Weekend offer", open.getStringExtra("title"));
        assertEquals("banner", open.getStringExtra("type"));

        // The second banner has no link, so clicking it starts nothing.
        clickBannerPage(banner, 2);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signedOutItFinishesWithTheSignInToast() {
        UserSession.signOut();
        TopUpActivity activity = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        // With no session present, the screen finishes during its first callbacks and tells the
        // user with a toast.
        assertTrue(activity.isFinishing());
        assertEquals("Please sign in first", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the banner page at this position of its looping pager (1 is the first banner). */
    private static void clickBannerPage(Banner banner, int position) {
        // Jumps without smooth scrolling, so the target page is current at once.
        banner.setCurrentItem(position, false);
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child. That list is
        // measured and laid out by hand so the view holder at the position exists.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1000, 300);
        pages.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static String fetch(String url) throws Exception {
        // Reads the whole response body as UTF-8, and try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
