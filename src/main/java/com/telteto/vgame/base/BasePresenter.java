/*
 * Sends every backend request of the app through one shared single-thread executor. post sends the
 * form and reads the body, and loadNetData parses the envelope and chooses success or failure.
 * deliver then hands the result to the attached view on the main thread. Each presenter holds its
 * own view, which may be detached at any time; an answer that arrives after that is dropped.
 */
package com.telteto.vgame.base;

import android.os.Handler;
import android.os.Looper;

import android.content.Intent;

import com.google.gson.Gson;
import com.telteto.vgame.activity.OtherDeviceActivity;
import com.telteto.vgame.app.App;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.SuspendBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import config.ApiConfig;
import session.UserSession;

/**
 * The app's one way to call the backend: posts form params to ApiConfig's base URL + path (a full
 * http URL is used as it is) on one background thread, so requests are answered in the order they
 * were sent (a reload sent after an edit sees it), and hands the Gson-parsed answer to the view
 * on the main thread. An answer whose ret is not "200" goes to onFailed with its code text; ret "401"
 * (this account signed in on another device) also ends the session and opens OtherDeviceActivity.
 */
public class BasePresenter {
    /**
     * Static, so every presenter shares one queue, and a slow request delays every later request
     * in the app.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Every hand-off to a view, and the OtherDeviceActivity start, goes through this main-thread
     * handler.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();
    private volatile BaseView view;

    public void attachView(BaseView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void loadNetData(String url, Map<String, String> params, Class<?> beanClass) {
        loadNetData(url, params, beanClass, false);
    }

    public void loadNetData(String url, Map<String, String> params, Class<?> beanClass, boolean showLoading) {
        // Loading starts on the caller's thread; deliver ends it only if a view is still attached
        // then.
        if (showLoading && view != null) {
            view.showLoading();
        }
        EXECUTOR.execute(() -> {
            Object bean = null;
            String failure;
            try {
                String body = post(url, params);
                // The body is parsed twice: first as the bare envelope to read ret, then as the
                // caller's bean class.
                BaseBean base = GSON.fromJson(body, BaseBean.class);
                if ("200".equals(base.getRet())) {
                    deliver(url, showLoading, true, null, GSON.fromJson(body, beanClass));
                    return;
                }
                // A 401 still goes on to onFailed after the takeover handling, so the screen hears
                // about it too.
                if ("401".equals(base.getRet())) {
                    takenOver(GSON.fromJson(body, SuspendBean.class));
                }
                failure = base.getCode();
                // The caller's class is tried first, so a screen can read extra fields of an error
                // answer; if that parse throws, the envelope is passed instead.
                try {
                    bean = GSON.fromJson(body, beanClass);
                } catch (RuntimeException e) {
                    bean = base;
                }
            } catch (IOException | RuntimeException e) {
                // Network errors and parse errors, such as a body that is not JSON, end here with
                // the exception's message and a null bean.
                failure = e.getMessage();
            }
            deliver(url, showLoading, false, failure, bean);
        });
    }

    /** The session was taken over by a sign-in on another device: it ends here and the notice opens. */
    private static void takenOver(SuspendBean suspend) {
        // The session ends only when the 401 names the signed-in user, so an answer about another
        // account changes nothing.
        if (suspend.getData() != null && UserSession.getUserId().equals(suspend.getData().getUser_id())) {
            UserSession.signOut();
            App app = App.getInstance();
            // Started from the Application context, which needs FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK
            // removes the screens of the ended session below the notice.
            MAIN.post(() -> app.startActivity(new Intent(app, OtherDeviceActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)));
        }
    }

    /** Posts without waiting for an answer. */
    public void loadNetData2(String url, Map<String, String> params) {
        EXECUTOR.execute(() -> {
            try {
                post(url, params);
            } catch (IOException ignored) {
                // nobody waits for this answer
            }
        });
    }

    private void deliver(String url, boolean showLoading, boolean ok, String msg, Object bean) {
        // view is read inside the posted task, not when posting, so a detach between the answer
        // and its delivery drops the answer.
        MAIN.post(() -> {
            BaseView v = view;
            if (v == null) {
                return;
            }
            if (showLoading) {
                v.hideLoading();
            }
            if (ok) {
                v.onSuccess(url, bean);
            } else {
                v.onFailed(url, msg, bean);
            }
        });
    }

    private static String post(String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        // Builds the form body: each key and value URL-encoded as UTF-8, pairs joined with '&',
        // and a null value sent as empty. For example, {a=1, b=x y} gives a=1&b=x+y, with the
        // pairs in the map's iteration order.
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        // A url that begins with http is used as it is; a path such as "/Call/charge" is appended
        // to the configured base URL.
        HttpURLConnection conn = (HttpURLConnection) new URL(url.startsWith("http") ? url : ApiConfig.getBaseUrl() + url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            // Status codes of 400 and above are read from the error stream, so the backend's JSON
            // error body still reaches the envelope check.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            // getErrorStream can be null when the server sent no body; that case becomes an
            // IOException naming the status.
            if (in == null) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            // Copies the body in 8 KB chunks until the stream reports its end.
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } finally {
            // In finally, so the connection is released even when writing or reading throws.
            conn.disconnect();
        }
    }
}
