/*
 * Loads the saved history, stored as newline-joined text, and shows the users passed in as the
 * first result list. The search button, the keyboard action and a tap on a history entry all run
 * search, which records the keyword and asks the presenter for SEARCH. The answer arrives in
 * onSuccess, which swaps the result list's adapter. Both lists open a profile by user id.
 */
package com.telteto.vgame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.live.callgo.R;
import com.telteto.vgame.adapter.SearchHistoryListAdapter;
import com.telteto.vgame.adapter.SearchHomeListAdapter;
import com.telteto.vgame.adapter.SearchListAdapter;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.HomeListBean;
import com.telteto.vgame.bean.SearchListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import store.PrefsStore;
import ui.home.ActivitySearchBinding;
import util.RequestParams;

/**
 * Search for users by name or ID, opened from the home page. Before a search it lists the home
 * page's users (extra "users"); a search lists the backend's matches. Recent searches are kept in
 * PrefsStore, newest first, at most 20. Tapping a user opens the profile detail.
 */
public class SearchActivity extends MvpActivity<ActivitySearchBinding> {
    public static final String SEARCH = "/Home/search";
    public static final String HISTORY_KEY = "search_history";
    private final ArrayList<String> history = new ArrayList<>();
    private SearchHistoryListAdapter historyAdapter;

    @Override
    public ActivitySearchBinding getViewBinding() {
        return ActivitySearchBinding.inflate(getLayoutInflater());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData(Bundle savedInstanceState) {
        String saved = (String) PrefsStore.get(HISTORY_KEY, "");
        if (!TextUtils.isEmpty(saved)) {
            // Entries are saved joined by newlines, so splitting rebuilds them in order, newest
            // first.
            history.addAll(Arrays.asList(saved.split("\n")));
        }
        historyAdapter = new SearchHistoryListAdapter(this, R.layout.item_search_history, history);
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            binding.edtSearch.setText(history.get(position));
            search();
        });
        binding.rvHistory.setLayoutManager(new LinearLayoutManager(this));
        binding.rvHistory.setAdapter(historyAdapter);
        List<HomeListBean.DataBean> users = (List<HomeListBean.DataBean>) getIntent().getSerializableExtra("users");
        // Without the extra the first list is empty rather than null, so the adapter and the tap
        // handler always have a list to use.
        List<HomeListBean.DataBean> homeUsers = users != null ? users : new ArrayList<>();
        SearchHomeListAdapter homeAdapter = new SearchHomeListAdapter(this, R.layout.item_search_home, homeUsers);
        homeAdapter.setOnItemClickListener((adapter, view, position) -> openProfile(homeUsers.get(position).getUser_id()));
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(homeAdapter);
        binding.tvSearch.setOnClickListener(v -> search());
        binding.edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            search();
            // Returning true consumes every editor action, whatever its id, so each one starts a
            // search.
            return true;
        });
    }

    private void search() {
        // Leading and trailing spaces are trimmed, so a blank field sends no request and saves no
        // history.
        String keyword = binding.edtSearch.getText().toString().trim();
        if (keyword.isEmpty()) {
            return;
        }
        // Removing first keeps each keyword only once, so searching an existing entry moves it to
        // the front: [b, a] with keyword a gives [a, b].
        history.remove(keyword);
        history.add(0, keyword);
        while (history.size() > 20) {
            // This drops from the end, where the oldest entries are: with 21 entries after the
            // insert, index 20 goes and 20 remain.
            history.remove(20);
        }
        PrefsStore.put(HISTORY_KEY, TextUtils.join("\n", history));
        historyAdapter.notifyDataSetChanged();
        HashMap<String, String> params = RequestParams.create();
        params.put("keyword", keyword);
        mPresenter.loadNetData(SEARCH, params, SearchListBean.class);
    }

    @Override
    public <T> void onSuccess(String url, T bean) {
        List<SearchListBean.DataBean> found = ((SearchListBean) bean).getData();
        SearchListAdapter adapter = new SearchListAdapter(this, R.layout.item_search_list, found);
        adapter.setOnItemClickListener((a, view, position) -> openProfile(found.get(position).getUser_id()));
        // Replacing the adapter takes the home users off the list. The results stay until the next
        // answer replaces them.
        binding.rvList.setAdapter(adapter);
        if (found.isEmpty()) {
            Toast.makeText(this, R.string.text_search_empty, Toast.LENGTH_SHORT).show();
        }
    }

    private void openProfile(String uid) {
        startActivity(new Intent(this, ProfileDetailPagerActivity.class).putExtra("uid", uid));
    }
}
