/*
 * A started-only service whose lifetime drives a shared static flag, which is true from the
 * service's creation until its destruction.
 */
package com.telteto.vgame.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs while a call screen is open (the call screen starts and stops it): callInProgress tells the push
 * handler not to ring another call meanwhile.
 */
public class CallEndService extends Service {
    public static boolean callInProgress;

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs once per service instance, so repeated starts leave the flag unchanged.
        callInProgress = true;
    }

    @Override
    public void onDestroy() {
        callInProgress = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means nothing can bind; the service is only started and stopped.
        return null;
    }
}
