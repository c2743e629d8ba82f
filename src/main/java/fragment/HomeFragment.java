/*
 * Builds the home tabs from a string array and shows the feed in a list whose rows open live
 * rooms. The search button passes the feed's call rows to the search screen. The tabs list is the
 * shared state: a tab tap marks one tab selected, startLoad reads that mark to set the type
 * parameter, and onSuccess replaces the feed with the server's rows.
 */
package fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.callgo.R;
import com.telteto.vgame.activity.LiveRoomActivity;
import com.telteto.vgame.activity.SearchActivity;
import com.telteto.vgame.adapter.TabHomeAdapter;
import com.telteto.vgame.base.MvpFragment;
import com.telteto.vgame.bean.HomeListBean;
import com.telteto.vgame.bean.TabHomeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.live.gift.HomeListAdapter;
import ui.home.FragmentHomeBinding;
import util.RequestParams;

/**
 * The home page of MainActivity: the tab strip over the home feed, and the way to the search. A tab
 * tap selects that tab and reloads the feed for it.
 */
public class HomeFragment extends MvpFragment<FragmentHomeBinding> {
    public static final String HOME_LIST = "/Home/homeList";
    /** The feed filter of each tab of R.array.home_tabs. */
    private static final String[] TAB_TYPES = {"all", "call", "live"};
    private final List<TabHomeBean> tabs = new ArrayList<>();
    private TabHomeAdapter tabAdapter;
    private HomeListAdapter homeAdapter;

    @Override
    public FragmentHomeBinding getViewBinding() {
        return FragmentHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // The list is a field of the fragment, so a repeated initData keeps the current selection
        // instead of adding the tabs again.
        if (tabs.isEmpty()) {
            String[] names = getResources().getStringArray(R.array.home_tabs);
            for (int i = 0; i < names.length; i++) {
                // Entry i of the array takes TAB_TYPES[i], so the array may hold at most three
                // names; only the first tab starts selected.
                tabs.add(new TabHomeBean(names[i], TAB_TYPES[i], i == 0));
            }
        }
        tabAdapter = new TabHomeAdapter(mContext, R.layout.item_tab_home, tabs);
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (TabHomeBean tab : tabs) {
                // Compares by identity, so exactly the tapped tab is selected even if two tabs
                // have equal fields.
                tab.setSelect(tab == tabs.get(position));
            }
            tabAdapter.notifyDataSetChanged();
            // Reloads right away on each tap, including a tap on the tab that is already selected.
            startLoad();
        });
        binding.rvTab.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        binding.rvTab.setAdapter(tabAdapter);
        homeAdapter = new HomeListAdapter(mContext);
        binding.rvHome.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvHome.setAdapter(homeAdapter);
        // a live row opens its room
        homeAdapter.setItemClickListener(position -> {
            HomeListBean.DataBean item = homeAdapter.getCurrentList().get(position);
            startActivity(new Intent(mContext, LiveRoomActivity.class).putExtra("user_id", item.getUser_id())
                    .putExtra("room_id", item.getRoom_id()).putExtra("smallpic", item.getSmallpic())
                    .putExtra("room_type", item.getRoom_type()));
        });
        binding.tvSearch.setOnClickListener(v -> {
            // Collects only rows whose ui_sub_type is "call" from what the list shows now, so the
            // search gets the current tab's rows; an empty feed sends an empty list.
            ArrayList<HomeListBean.DataBean> users = new ArrayList<>();
            for (HomeListBean.DataBean item : homeAdapter.getCurrentList()) {
                if ("call".equals(item.getUi_sub_type())) {
                    users.add(item);
                }
            }
            startActivity(new Intent(mContext, SearchActivity.class).putExtra("users", users));
        });
    }

    @Override
    protected void startLoad() {
        // If several tabs were marked, the last one wins; with none marked, no type is sent.
        HashMap<String, String> params = RequestParams.create();
        for (TabHomeBean tab : tabs) {
            if (tab.getSelect()) {
                params.put("type", tab.getType());
            }
        }
        mPresenter.loadNetData(HOME_LIST, params, HomeListBean.class);
    }

    @Override
    public <T> void onSuccess(String url, T bean) {
        // The url is not checked, since this fragment loads only HOME_LIST; the new rows replace
        // the old ones rather than being appended.
        homeAdapter.submitList(((HomeListBean) bean).getData());
    }
}
