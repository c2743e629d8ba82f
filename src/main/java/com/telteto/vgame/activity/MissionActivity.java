/*
 * Keeps one static flag that is true only between onResume and onPause. Other code can ask isOpen
 * whether the missions screen is in front without holding an instance.
 */
package com.telteto.vgame.activity;

import android.app.Activity;
import android.os.Bundle;

import com.live.callgo.R;

/**
 * The missions screen. While it is in front, pushes show nothing (see isOpen).
 */
public class MissionActivity extends Activity {
    private static boolean open;

    public static boolean isOpen() {
        return open;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission);
    }

    @Override
    protected void onResume() {
        super.onResume();
        open = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        open = false;
    }
}
