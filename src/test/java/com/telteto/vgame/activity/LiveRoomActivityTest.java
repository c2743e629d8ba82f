package com.telteto.vgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.callgo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.Supplier;

import backend.StubBackend;
import chat.ChatEventHub;
import config.ApiConfig;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {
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

    static <T> T await(Supplier<T> value) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) return result;
        }
        throw new AssertionError("nothing arrived");
    }

    static void signIn(String id) {
        UserSession.signIn(Map.of("user_id", id, "token", "token-" + id));
    }

    /** Anna's room 7003 as its host Chai or as a viewer, opened with a live row's extras. */
    static LiveRoomActivity open(String me) throws InterruptedException {
        signIn(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class)
                .putExtra("user_id", "1003").putExtra("room_id", "7003").putExtra("smallpic", "")
                .putExtra("room_type", "0");
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();
        RecyclerView viewers = room.findViewById(R.id.live_viewers);
        await(() -> viewers.getAdapter().getItemCount() > 0);
        return room;
    }

    static RecyclerView laidOut(LiveRoomActivity room, int id) {
        RecyclerView list = room.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void aLiveRowOpensTheRoomWithItsViewersAndTheNewcomerFirst() throws Exception {
        LiveRoomActivity room = open("1001");
        RecyclerView viewers = laidOut(room, R.id.live_viewers);
        assertEquals(3, viewers.getAdapter().getItemCount());
        assertEquals("Anna", ((TextView) viewers.getChildAt(0).findViewById(R.id.mTvName)).getText().toString());
        assertEquals("Dao", ((TextView) viewers.getChildAt(1).findViewById(R.id.mTvName)).getText().toString());
        assertEquals("3 watching", ((TextView) room.findViewById(R.id.live_viewer_count)).getText().toString());
        assertEquals("Chai", await(() -> {
            String name = ((TextView) room.findViewById(R.id.live_host_name)).getText().toString();
            return name.isEmpty() ? null : name;
        }));
    }

    @Test
    public void hubMessagesOfThisRoomAppearAndSystemOnesAsSystemRows() throws Exception {
        LiveRoomActivity room = open("1004");
        RecyclerView chat = room.findViewById(R.id.live_chat);
        // Dao does not follow Chai yet: the follow prompt comes first
        await(() -> chat.getAdapter().getItemCount() == 1);
        ChatEventHub.INSTANCE.getListener().onMessage("hello <all>", Map.of("user_id", "1002", "user_name", "Ben", "room_id", "7003"));
        ChatEventHub.INSTANCE.getListener().onMessage("elsewhere", Map.of("user_id", "1002", "user_name", "Ben", "room_id", "9999"));
        ChatEventHub.INSTANCE.getListener().onMessage("<b>Rules</b>: be kind", Map.of("user_id", "0000", "user_name", "", "room_id", "7003"));
        shadowOf(Looper.getMainLooper()).idle();
        laidOut(room, R.id.live_chat);
        assertEquals(3, chat.getAdapter().getItemCount());
        assertEquals(2, chat.getAdapter().getItemViewType(0));
        assertEquals(3, chat.getAdapter().getItemViewType(1));
        assertEquals(1, chat.getAdapter().getItemViewType(2));
        assertEquals("Ben : hello <all>", ((TextView) chat.getChildAt(1).findViewById(R.id.mTvMsg)).getText().toString());
        assertEquals("Rules: be kind", ((TextView) chat.getChildAt(2).findViewById(R.id.mTvMsgSub)).getText().toString());
    }

    @Test
    public void theFollowPromptFollowsTheHost() throws Exception {
        LiveRoomActivity room = open("1004");
        RecyclerView chat = room.findViewById(R.id.live_chat);
        await(() -> chat.getAdapter().getItemCount() == 1);
        laidOut(room, R.id.live_chat).getChildAt(0).findViewById(R.id.imgFollow).performClick();
        await(() -> backend.store().isFollowing("1004", "1003"));
    }
}
