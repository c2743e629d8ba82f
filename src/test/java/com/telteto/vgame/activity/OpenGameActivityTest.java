/*
 * Tests the screen that loads a game link in a WebView, given link and state extras. With state
 * "2" the game loads in landscape and keeps its URL through a configuration change and a recreate.
 * It also refuses mixed content and bad certificates, and returns to portrait and finishes when
 * the page calls closeGame. An empty link with state "1" shows an error alert instead, whose OK
 * button closes the screen.
 */
package com.telteto.vgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.live.callgo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OpenGameActivityTest {
    private static final String GAME = "http://localhost:8080/web/game?name=Lucky+Spin";

    /**
     * setup runs create, start and resume, so the WebView has already been given its URL when this
     * returns.
     */
    private ActivityController<OpenGameActivity> open(String link, String state) {
        Intent intent = new Intent().putExtra("link", link).putExtra("state", state);
        return Robolectric.buildActivity(OpenGameActivity.class, intent).setup();
    }

    @Test
    public void closeGameFromThePageReturnsToPortraitAndFinishes() {
        OpenGameActivity activity = open(GAME, "2").get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(GAME, shadowOf(webView).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        ((OpenGameActivity.JsBridge) shadowOf(webView).getJavascriptInterface("android")).closeGame();
        // Idling runs any work closeGame posted to the main thread before orientation and
        // finishing are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void turningToLandscapeKeepsTheGameLoaded() {
        ActivityController<OpenGameActivity> controller = open(GAME, "2");
        OpenGameActivity activity = controller.get();
        Configuration landscape = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Whether the activity handles the change itself or is rebuilt, the WebView the controller
        // now holds must still show the game URL.
        controller.configurationChange(landscape);
        assertEquals(GAME, shadowOf((WebView) controller.get().findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aRecreatedGameScreenLoadsTheGameAgainAndRefusesABadCertificate() {
        ActivityController<OpenGameActivity> controller = open(GAME, "2");
        // Recreating builds a new instance, whose own WebView must load the game again and keep
        // the same security settings.
        controller.recreate();
        WebView webView = controller.get().findViewById(R.id.webView);
        assertEquals(GAME, shadowOf(webView).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        OpenWebActivityTest.refusesABadCertificate(webView);
    }

    @Test
    public void emptyLinkShowsTheErrorAlertWhoseOkCloses() {
        OpenGameActivity activity = open("", "1").get();
        // Advances 1.5 seconds of main-looper time before looking for the alert, so an alert
        // posted with a delay of up to that long is already showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(activity.getString(R.string.text_error_game_title), shadowOf(alert).getTitle().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
