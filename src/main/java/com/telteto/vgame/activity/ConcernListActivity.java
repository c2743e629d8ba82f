/*
 * Shows two tabs, subscribers and followers, in a ViewPager linked to a TabLayout. The Intent's
 * "page" extra picks the starting tab, and the back button closes the screen.
 */
package com.telteto.vgame.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.live.gift.FragmentPagerTabAdapter;

import com.google.android.material.tabs.TabLayout;
import com.live.callgo.R;
import com.telteto.vgame.base.BaseActivity;

import ui.person.ConcernListBinding;

import fragment.FollowFragment;
import fragment.SubscribeFragment;

import helper.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import util.StatusBarUtil;

public class ConcernListActivity extends BaseActivity<ConcernListBinding> implements View.OnClickListener {
    FragmentPagerTabAdapter adapter;
    List<String> tabTitles = new ArrayList<>();
    List<Fragment> listFragment = new ArrayList<>();
    /**
     * Index of the tab to open: 0 is subscribers and 1 is followers; it defaults to 0 when the
     * extra is missing.
     */
    int mFrom = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mFrom = getIntent().getIntExtra("page", 0);
        ViewHelper.setupView(binding.layoutHeader.statusBar,binding.layoutHeader.getRoot());


        // Titles and fragments are added in the same order because the adapter pairs them by
        // index.
        tabTitles.add(mContext.getString(R.string.text_subscribe_me));
        tabTitles.add(getString(R.string.text_follow_me));

        listFragment.add(new SubscribeFragment());
        listFragment.add(new FollowFragment());

        adapter = new FragmentPagerTabAdapter(getSupportFragmentManager(), tabTitles, listFragment);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // The tabs are linked after the adapter is set, so they take their titles from the
        // adapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // The starting tab is chosen only after the pager has its adapter.
        binding.viewPager.setCurrentItem(mFrom);
    }

    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();
        binding.imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.imgBack.getId()) {
            finish();
        }
    }

    @Override
    public ConcernListBinding getViewBinding() {
        return ConcernListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void smartPadding() {
        // Status-bar padding is applied to the view with id parent_call_log, found through the
        // activity's content view.
        StatusBarUtil.applyPadding(this, findViewById(R.id.parent_call_log));
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary, 0.0F);
    }
}
