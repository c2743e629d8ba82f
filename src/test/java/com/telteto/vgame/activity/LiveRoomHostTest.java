package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.LiveRoomActivityTest.await;
import static com.telteto.vgame.activity.LiveRoomActivityTest.laidOut;
import static com.telteto.vgame.activity.LiveRoomActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.callgo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import app.beauty.PkLiveDialog;
import backend.StubBackend;
import config.ApiConfig;

/** The host's PK, its ranking and the sound effects in the live room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomHostTest {
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StubBackend.start();
        ApiConfig.setBaseUrl(backend.baseUrl());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void post(String path, String form) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            in.readAllBytes();
        }
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void theHostPlaysASoundEffectThroughTheEngine() throws Exception {
        LiveRoomActivity room = open("1003");
        room.findViewById(R.id.live_effects).performClick();
        AlertDialog dialog = await(() -> (AlertDialog) ShadowDialog.getLatestDialog());
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 300);
        assertEquals("Applause", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(List.of("2 " + backend.baseUrl() + "/sound/effect-2.mp3"), room.engine.rtc.getPlayedEffects());
    }

    @Test
    public void anAcceptedRandomPkShowsBothRankingsWhichCountTheGiftsSentInTheRoom() throws Exception {
        post("/live/pk_random", "user_id=1001&token=token-1001&room_id=7001");
        LiveRoomActivity room = open("1003");
        assertEquals(View.VISIBLE, room.findViewById(R.id.live_pk).getVisibility());
        room.findViewById(R.id.live_pk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PkLiveDialog pk = (PkLiveDialog) room.getSupportFragmentManager().findFragmentByTag("pk");
        await(() -> pk.getPkBean());
        pk.getBinding().btnRandom.performClick();
        await(() -> pk.getBinding().llPkInvite.getVisibility() == View.VISIBLE);
        assertEquals("Anna", pk.getBinding().tvOtherUserName.getText().toString());
        pk.getBinding().btnAccept.performClick();
        await(() -> room.findViewById(R.id.live_pk_ranks).getVisibility() == View.VISIBLE);
        RecyclerView mine = laidOut(room, R.id.live_pk_rank_mine);
        assertEquals(3, mine.getAdapter().getItemCount());
        assertEquals("A vacant seat awaits", name(mine, 0));

        post("/Gift/giveGift", "user_id=1002&token=token-1002&other_user_id=1003&gift_id=102&gift_number=1&type=pk&room_id=7003");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        await(() -> "Ben".equals(name(laidOut(room, R.id.live_pk_rank_mine), 0)));
        assertEquals("A vacant seat awaits", name(laidOut(room, R.id.live_pk_rank_other), 0));
    }
}
