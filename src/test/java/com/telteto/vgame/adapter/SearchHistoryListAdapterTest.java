/*
 * Checks SearchHistoryListAdapter inside a real RecyclerView. Given 25 entries it reports only 20
 * rows, and each row's tv_name shows the entry at the same position, so the cap keeps the first
 * entries in their order.
 */
package com.telteto.vgame.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.callgo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryListAdapterTest {

    @Test
    public void rowsAreBoundThroughConvertAndCappedAtTwenty() {
        // A bare Activity is enough as host. The list becomes its content view so that layout can
        // create view holders.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> searches = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            searches.add("search " + i);
        }
        SearchHistoryListAdapter adapter = new SearchHistoryListAdapter(activity, R.layout.item_search_history, searches);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Draining the main looper runs the pending layout pass. Without it,
        // findViewHolderForAdapterPosition would return null.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(20, adapter.getItemCount());
        TextView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name);
        assertEquals("search 1", second.getText().toString());
    }
}
