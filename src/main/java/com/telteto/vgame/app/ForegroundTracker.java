/*
 * Counts the app's started activities through lifecycle callbacks and copies whether that count is
 * above zero into the shared CallState.appInForeground flag; only the start and stop callbacks do
 * anything.
 */
package com.telteto.vgame.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import store.CallState;

/**
 * Keeps CallState.appInForeground: set while at least one of the app's activities is started.
 */
class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Activities started and not yet stopped. On a switch between screens the next one starts
     * before the last one stops, so the count stays above zero.
     */
    private int started;

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        CallState.appInForeground = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero, so a stop without a matching start cannot push the count negative and
        // report background while an activity is still started.
        started = Math.max(0, started - 1);
        CallState.appInForeground = started > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
