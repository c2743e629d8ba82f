/*
 * Runs BasePresenter.loadNetData against a local HTTP backend and records what reaches its view.
 * The view attached in setUp() stores each success or failure after checking that it arrived on
 * the main thread, and it logs show and hide calls for the loading indicator. call() starts one
 * request and drains the main looper until exactly one answer is recorded, returned as kind, url,
 * message and bean. The backend keeps its state across calls within one test, which the follow
 * test relies on.
 */
package com.telteto.vgame.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telteto.vgame.bean.AuthDetailBean;
import com.telteto.vgame.bean.BaseBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.StubBackend;
import config.ApiConfig;
import session.UserSession;
import util.RequestParams;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {
    private StubBackend backend;
    private final BasePresenter presenter = new BasePresenter();
    /**
     * Each entry holds kind, url, msg and bean, in that order; msg is null for a success.
     */
    private final List<Object[]> answers = new ArrayList<>();
    private final List<String> loading = new ArrayList<>();

    @Before
    public void setUp() {
        backend = StubBackend.start();
        ApiConfig.setBaseUrl(backend.baseUrl());
        presenter.attachView(new BaseView() {
            public void showLoading() { loading.add("show"); }
            public void hideLoading() { loading.add("hide"); }
            public <B> void onSuccess(String url, B bean) { answer("ok", url, null, bean); }
            public <B> void onFailed(String url, String msg, B bean) { answer("failed", url, msg, bean); }
        });
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void answer(String kind, String url, String msg, Object bean) {
        // A callback delivered on a background thread fails the test here. This is how the tests
        // show that results are posted to the main looper.
        assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
        answers.add(new Object[]{kind, url, msg, bean});
    }

    private Object[] call(String url, Map<String, String> params, Class<?> beanClass) throws InterruptedException {
        answers.clear();
        presenter.loadNetData(url, params, beanClass, true);
        // Polls for up to ten seconds, draining the main looper each time so the posted callback
        // can run. The size check below then rejects both a missing answer and a repeated one.
        for (long end = System.currentTimeMillis() + 10000; answers.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    private void signIn(String id) {
        UserSession.signIn(Map.of("user_id", id, "token", "token-" + id));
    }

    @Test
    public void detailOfSeededUserArrivesOnTheMainThread() throws Exception {
        signIn("1002");
        Object[] answer = call("/Userinfo/getUserDetailinfo", RequestParams.build("1001"), AuthDetailBean.class);
        assertEquals("ok", answer[0]);
        assertEquals("/Userinfo/getUserDetailinfo", answer[1]);
        AuthDetailBean.DataBean data = ((AuthDetailBean) answer[3]).getData();
        assertEquals("Anna", data.getUser_name());
        assertEquals("1", data.getIsfollow());
        assertEquals(3, data.getAlbum_list().size());
        // The indicator is shown once before the answer and hidden once after, nothing more.
        assertEquals(List.of("show", "hide"), loading);
    }

    @Test
    public void errorAnswersAndNetworkFailuresReachOnFailed() throws Exception {
        signIn("1002");
        String fullUrl = backend.baseUrl() + "/Userinfo/setFollow";
        // A full URL works in place of a path, and the callback reports the URL exactly as given.
        // The backend refuses a self-follow, and its error text comes back both as msg and in the
        // bean's code field.
        Object[] answer = call(fullUrl, RequestParams.build("1002"), BaseBean.class);
        assertEquals("failed", answer[0]);
        assertEquals(fullUrl, answer[1]);
        assertEquals("you cannot follow yourself", answer[2]);
        assertEquals("you cannot follow yourself", ((BaseBean) answer[3]).getCode());

        // Without a session the request still reaches the backend, which answers with its
        // unknown-user message.
        UserSession.signOut();
        answer = call("/Userinfo/Money", RequestParams.create(), BaseBean.class);
        assertEquals("unknown user, please sign in again", answer[2]);

        // With the backend stopped, the request fails at the network level: there is a message but
        // no bean.
        backend.stop();
        answer = call("/Userinfo/Money", RequestParams.create(), BaseBean.class);
        assertEquals("failed", answer[0]);
        assertTrue(answer[2] != null);
        assertNull(answer[3]);
    }

    @Test
    public void followThenDetailShowsTheNewState() throws Exception {
        signIn("1004");
        AuthDetailBean.DataBean before = ((AuthDetailBean) call("/Userinfo/getUserDetailinfo",
                RequestParams.build("1001"), AuthDetailBean.class)[3]).getData();
        // User 1004 starts out not following 1001.
        assertEquals("0", before.getIsfollow());

        assertEquals("ok", call("/Userinfo/setFollow", RequestParams.build("1001"), BaseBean.class)[0]);

        AuthDetailBean.DataBean after = ((AuthDetailBean) call("/Userinfo/getUserDetailinfo",
                RequestParams.build("1001"), AuthDetailBean.class)[3]).getData();
        assertEquals("1", after.getIsfollow());
        // The follow must show up both in isfollow and as one more fan, read back from the
        // backend's current state.
        assertEquals(Integer.parseInt(before.getFans_num()) + 1, Integer.parseInt(after.getFans_num()));
    }
}
