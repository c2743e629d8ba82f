package com.telteto.vgame.app;

import android.app.Application;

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
        instance = this;
        registerActivityLifecycleCallbacks(new ForegroundTracker());
    }
}
