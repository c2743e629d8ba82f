/*
 * Acts on the ringing call without ever showing a screen. It takes the call, removes its
 * notification, then hangs up or answers, and closes at once.
 */
package com.telteto.vgame.service;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Bundle;

import com.telteto.vgame.base.BaseCall;

/**
 * Target of the incoming-call notification: extra status "answer" or "" (a tap) opens the call screen for
 * the ringing call, "hangup" refuses it. Either way the notification goes and this screen closes.
 */
public class CallEndActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseCall call = BaseCall.takeRinging();
        if (call != null) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel((int) Long.parseLong(call.getOtherId()));
            // Any status other than "hangup" answers the call, including a missing extra.
            if ("hangup".equals(getIntent().getStringExtra("status"))) {
                call.hangUp();
            } else {
                call.answer();
            }
        }
        // Runs even when no call is ringing, so this activity never stays open.
        finish();
    }
}
