/*
 * Covers sign-in from start to session end: a signed-out start screen, the login rows, the stored
 * session, the mark on the method used last, an offline tap, the camera row, and a session taken
 * over by another device. Each test starts its own local backend and points ApiConfig at it.
 * Helpers open the login screen, lay out its list so rows exist, and poll for started activities
 * until one appears.
 */
package com.telteto.vgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.live.callgo.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.MoneyData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import backend.StubBackend;
import config.ApiConfig;
import session.UserSession;
import store.PrefsStore;
import util.RequestParams;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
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
     * Polls every 10 ms for up to ten seconds, idling the main looper before each check. It
     * returns the first non-null value, so null means "not yet", and a Boolean false would count
     * as an answer. When nothing arrives it throws AssertionError.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) return result;
        }
        throw new AssertionError("nothing arrived");
    }

    /**
     * getNextStartedActivity returns null until an activity has been started, which suits await's
     * null-means-wait rule.
     */
    private static Intent nextStarted() throws InterruptedException {
        return await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Lays the list out at 1080 by 1920 so its children exist. getChildAt counts laid-out
     * children, which matches adapter positions only while the list is unscrolled.
     */
    private static View row(LoginActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    private LoginActivity signInWithFacebook() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        row(login, 0).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return login;
    }

    @Test
    public void signedOutStartOpensLogin() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignInRowStoresTheSessionAndOpensMain() throws Exception {
        LoginActivity login = signInWithFacebook();
        // A successful sign-in both finishes the login screen and stores a session token equal to
        // the backend's token for that user.
        assertTrue(login.isFinishing());
        String id = UserSession.getUserId();
        assertEquals(backend.store().user(id).token, UserSession.getSessionToken());
        // the method used last is marked on the next visit
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // On the next visit only row 0 shows the last-used mark, both in the methods list and in
        // its view.
        assertTrue(again.methods.get(0).getVisible());
        assertEquals(View.VISIBLE, row(again, 0).findViewById(R.id.tvLast).getVisibility());
        assertEquals(View.GONE, row(again, 1).findViewById(R.id.tvLast).getVisibility());
    }

    @Test
    public void aSeededPhoneSignsInAsItsUserWithRoleAndIdx() throws Exception {
        // Sets ANDROID_ID to the value seeded in the backend, so the row 1 sign-in resolves to
        // user 1002 with role 9 and idx 1002.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "ben-phone");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        row(login, 1).performClick();
        nextStarted();
        assertEquals("1002", UserSession.getUserId());
        assertEquals("9", UserSession.getRole());
        assertEquals("1002", UserSession.getIdx());
    }

    @Test
    public void offlineTapToastsAndSignsNothingIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device count as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(login, 0).performClick();
        // The toast is read before the looper is idled, so it must be shown straight away during
        // the click.
        assertEquals(login.getString(R.string.please_connect_to_internet), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserSession.isSignedIn());
        // All four rows stay listed, and no session is stored.
        assertEquals(4, login.methods.size());
    }

    @Test
    public void cameraRowIsRemovedOnTapEvenWhenMarkedLast() {
        // Even with camera stored as the last method, tapping row 3 removes it from the list,
        // leaving 4 − 1 = 3 rows and no session.
        PrefsStore.put(LoginActivity.LAST_METHOD, "camera");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        row(login, 3).performClick();
        assertEquals(3, login.methods.size());
        assertFalse(UserSession.isSignedIn());
    }

    @Test
    public void aSessionTakenOverElsewhereOpensTheNoticeWhoseContinueOpensLogin() throws Exception {
        signInWithFacebook();
        String id = UserSession.getUserId();
        // the same account signs in on another device, which replaces this session's token
        HttpURLConnection conn = (HttpURLConnection) new URL(backend.baseUrl() + LoginActivity.LOGIN).openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(("login_type=facebook&openid=" + backend.store().user(id).openid).getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the backend's reply.
        assertEquals(200, conn.getResponseCode());

        // A bare presenter whose view records the failure message, so the stale-token outcome can
        // be checked without any screen.
        BasePresenter presenter = new BasePresenter();
        String[] failure = new String[1];
        presenter.attachView(new BaseView() {
            public void showLoading() { }
            public void hideLoading() { }
            public <B> void onSuccess(String url, B bean) { }
            public <B> void onFailed(String url, String msg, B bean) { failure[0] = msg; }
        });
        // A request with the stale token is expected to open OtherDeviceActivity, report a failure
        // message and clear the session.
        presenter.loadNetData("/Userinfo/Money", RequestParams.create(), MoneyData.class, false);
        Intent notice = nextStarted();
        assertEquals(OtherDeviceActivity.class.getName(), notice.getComponent().getClassName());
        await(() -> failure[0]);
        assertFalse(UserSession.isSignedIn());

        OtherDeviceActivity other = Robolectric.buildActivity(OtherDeviceActivity.class, notice).setup().get();
        // Continue must open the login screen and finish the notice.
        other.findViewById(R.id.btnContinue).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }
}
