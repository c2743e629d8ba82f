/*
 * Chooses the next screen from UserSession.isSignedIn alone and never sets a layout. Finishing
 * right away keeps this screen off the back stack.
 */
package com.telteto.vgame.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import session.UserSession;

/**
 * Launcher and target of push taps: opens the main screen with a stored session, else sign-in, and finishes.
 */
public class StartActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, UserSession.isSignedIn() ? MainActivity.class : LoginActivity.class));
        finish();
    }
}
