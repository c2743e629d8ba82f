/*
 * Shows the list it is given as a grid, and refreshes when the enclosing ViewPager's adapter
 * reports a change. onCreateView registers an observer on that pager adapter, and onDestroyView
 * removes it. The owner changes the shared list in place and calls notifyDataSetChanged on the
 * pager adapter. The observer then rebinds the grid, so this tab needs no method of its own for
 * updates.
 */
package gift;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.live.callgo.R;
import com.telteto.vgame.bean.GiftLiveBean;

import java.util.ArrayList;

/**
 * The "recently" tab of the gift panel: a grid of the list it is given, kept by reference. The panel
 * changes that list and then notifies its pager's adapter; the grid follows each such notice.
 */
public class RecentGiftFragment extends Fragment {
    /**
     * The same list object the owner changes. Replacing the reference would break the link the
     * update notices rely on.
     */
    private ArrayList<GiftLiveBean.MoreGiftBean> gifts = new ArrayList<>();
    /**
     * The pager adapter the observer is registered on, or null when it is not registered.
     */
    private PagerAdapter pagerAdapter;
    /**
     * Runs on each notice from the pager adapter. It rebinds the grid only while a view exists,
     * since the view is the RecyclerView itself.
     */
    private final DataSetObserver pagerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            View view = getView();
            if (view != null) {
                ((RecyclerView) view).getAdapter().notifyDataSetChanged();
            }
        }
    };

    public static RecentGiftFragment newInstance(ArrayList<GiftLiveBean.MoreGiftBean> gifts) {
        RecentGiftFragment fragment = new RecentGiftFragment();
        fragment.gifts = gifts;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView grid = (RecyclerView) inflater.inflate(R.layout.fragment_gift_list, container, false);
        grid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        grid.setAdapter(new GiftGridAdapter(gifts));
        // The observer is registered only when the parent is a ViewPager that already has its
        // adapter. Otherwise this tab never follows changes.
        if (container instanceof ViewPager && ((ViewPager) container).getAdapter() != null) {
            pagerAdapter = ((ViewPager) container).getAdapter();
            pagerAdapter.registerDataSetObserver(pagerObserver);
        }
        return grid;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering a DataSetObserver that is not registered throws, so the reference is
        // cleared after one unregister to prevent a second.
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(pagerObserver);
            pagerAdapter = null;
        }
    }
}
