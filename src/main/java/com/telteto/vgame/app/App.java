/*
 * Keeps the running Application object in a static field that onCreate sets, so code without a
 * Context can reach it, and installs the foreground tracker. prepareCall switches the device audio
 * to call mode on the loudspeaker.
 */
package com.telteto.vgame.app;

import android.app.Application;
import android.media.AudioManager;

/**
 * The application: keeps the one instance that the code reaches through getInstance().
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any activity starts, so screens and services see a non-null instance.
        instance = this;
        registerActivityLifecycleCallbacks(new ForegroundTracker());
    }

    /** Sets the audio up for a video call: communication mode on the loudspeaker. */
    public void prepareCall() {
        AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
        audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audio.setSpeakerphoneOn(true);
    }
}
