/*
 * Sets up two pages, home then person, in a ViewPager2 whose adapter gets the fragment manager and
 * lifecycle to host them. Both the launching intent and any intent delivered later to the running
 * screen go through openLive. A push tap can therefore open a room or a chat over the pages
 * whether or not the screen was already running.
 */
package com.telteto.vgame.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.live.callgo.R;

import java.util.ArrayList;
import java.util.List;

import app.beauty.PmChatDialog;
import app.live.gift.FragmentListAdapter;
import fragment.HomeFragment;
import fragment.PersonFragment;

/**
 * Main screen: a ViewPager2 with the home page and the "me" page.
 */
public class MainActivity extends AppCompatActivity {
    final List<Fragment> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pages.add(new HomeFragment());
        pages.add(new PersonFragment());
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), getLifecycle(), pages));
        // This runs after the pages are set, so the room or chat opens above a main screen that is
        // already built.
        openLive(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openLive(intent);
    }

    /**
     * A live push opens MainActivity with view=live and the room's extras: the room opens over it. A chat
     * push's tap opens it with view=chat and otherUid: the private chat with that user opens over it.
     */
    private void openLive(Intent intent) {
        if ("live".equals(intent.getStringExtra("view"))) {
            // putExtras copies every extra, view included, so the room screen receives the push's
            // data unchanged.
            startActivity(new Intent(this, LiveRoomActivity.class).putExtras(intent));
        } else if ("chat".equals(intent.getStringExtra("view"))) {
            PmChatDialog chat = PmChatDialog.getInstance();
            chat.show(getSupportFragmentManager(), "pmChatDialog");
            chat.openChatWithDelay(intent.getStringExtra("otherUid"));
        }
    }
}
