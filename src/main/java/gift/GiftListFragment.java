/*
 * Shows one category of gifts as a four-column grid backed by the list passed to newInstance.
 * Choosing a gift is handled entirely by GiftGridAdapter.
 */
package gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.callgo.R;
import com.telteto.vgame.bean.GiftLiveBean;

import java.util.ArrayList;

/**
 * One category tab of the gift panel: a grid of its gifts. A tap tells GiftCenter's listener.
 */
public class GiftListFragment extends Fragment {
    /**
     * Set by newInstance, not through the arguments Bundle, so an instance the system creates
     * without it keeps this empty default list.
     */
    private ArrayList<GiftLiveBean.MoreGiftBean> gifts = new ArrayList<>();

    public static GiftListFragment newInstance(ArrayList<GiftLiveBean.MoreGiftBean> gifts) {
        GiftListFragment fragment = new GiftListFragment();
        fragment.gifts = gifts;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView grid = (RecyclerView) inflater.inflate(R.layout.fragment_gift_list, container, false);
        grid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The adapter gets the same list object, so selection flags and any outside changes are
        // shared.
        grid.setAdapter(new GiftGridAdapter(gifts));
        return grid;
    }
}
