/*
 * Builds a started PK through raw form POSTs to the stub backend: user 1001 invites 1003, user
 * 1003 accepts, and user 1002 sends a PK gift in room 7003. It then asks for the ranking from room
 * 7001's side. The other room's list, which holds one sender, is rendered through RankingAdapter
 * with a limit of 3, and the test expects that sender followed by two vacant rows.
 */
package app.live.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.live.callgo.R;
import com.telteto.vgame.bean.PKLiveBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class RankingAdapterTest {
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StubBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * setDoOutput makes HttpURLConnection send a POST with the form as its body. The reply is read
     * as UTF-8. A 4xx or 5xx status makes getInputStream throw an IOException, which fails the
     * test.
     */
    private String post(String path, String form) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Works only after the list has been laid out; before that, the view holder lookup returns
     * null.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aStartedPkRanksTheGiftSendersOfEachRoomAndLeavesTheOtherSeatsVacant() throws Exception {
        // The pk id comes from the invite reply, so the accept targets the same PK.
        String pk = new Gson().fromJson(post("/live/pk_invite", "user_id=1001&token=token-1001&other_user_id=1003&room_id=7001"),
                PKLiveBean.class).getData().getPk_id();
        post("/live/pk_accept", "user_id=1003&token=token-1003&pk_id=" + pk + "&room_id=7003");
        // User 1002 gives 2 of gift 101 to user 1003 in room 7003, tagged as a PK gift.
        post("/Gift/giveGift", "user_id=1002&token=token-1002&other_user_id=1003&gift_id=101&gift_number=2&type=pk&room_id=7003");
        PKLiveBean.PKData rank = new Gson().fromJson(post("/live/pk_rank", "user_id=1001&token=token-1001&room_id=7001"),
                PKLiveBean.class).getData();
        // Seen from room 7001, the own list is empty because nobody gave there; the gift shows up
        // in other_rank_list.
        assertTrue(rank.getRank_list().isEmpty());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RankingAdapter(activity, new ArrayList<>(rank.getOther_rank_list()), 3));
        activity.setContentView(list);
        // Measuring and laying out by hand creates the view holders that text() reads, since
        // nothing else drives layout here.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Ben", text(list, 0, R.id.tv_name));
        // The detail line reports the coupons credited for the two gifts.
        assertEquals("20 coupons", text(list, 0, R.id.tv_detail));
        // Rows past the ranked senders are vacant seats with a fixed name and an empty detail.
        assertEquals("A vacant seat awaits", text(list, 1, R.id.tv_name));
        assertEquals("", text(list, 2, R.id.tv_detail));
    }
}
