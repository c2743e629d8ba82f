/*
 * Builds the pager's pages from the user ids in the serialized "more" list, with one
 * ProfileDetailFragment per id. If "more" is absent, or uid is not among its ids, the pager holds
 * uid alone. The start page is uid's index in that list, set without animation.
 */
package com.telteto.vgame.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telteto.vgame.base.BaseActivity;
import com.telteto.vgame.bean.HomeListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fragment.ProfileDetailFragment;
import ui.home.ActivityProfileDetailPagerBinding;

/**
 * The profile detail of user "uid", paging to the previous and next users of "more" (the home
 * list's users, when opened from there). The "position" extra is the tapped row of the home list,
 * where banner rows count too, so the first page is found by uid instead.
 */
public class ProfileDetailPagerActivity extends BaseActivity<ActivityProfileDetailPagerBinding> {

    @Override
    public ActivityProfileDetailPagerBinding getViewBinding() {
        return ActivityProfileDetailPagerBinding.inflate(getLayoutInflater());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData(Bundle savedInstanceState) {
        String uid = getIntent().getStringExtra("uid");
        List<String> uids = new ArrayList<>();
        ArrayList<HomeListBean.DataBean> more = (ArrayList<HomeListBean.DataBean>) getIntent().getSerializableExtra("more");
        if (more != null) {
            for (HomeListBean.DataBean user : more) {
                uids.add(user.getUser_id());
            }
        }
        // For example, more with users a, b and c and uid b gives three pages starting at index 1.
        // A uid of d gives the single page d, so indexOf below returns 0.
        List<String> pages = uids.contains(uid) ? uids : Collections.singletonList(uid);
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return ProfileDetailFragment.newInstance(pages.get(position));
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });
        // Passing false jumps straight to the page instead of scrolling through the pages before
        // it.
        binding.viewPager.setCurrentItem(pages.indexOf(uid), false);
    }
}
