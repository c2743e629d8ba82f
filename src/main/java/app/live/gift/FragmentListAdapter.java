/*
 * Supplies ViewPager2 with pages taken from a caller-supplied fragment list: createFragment
 * returns the fragment at each position and the page count is the list's size. The adapter keeps
 * the caller's list object itself, not a copy.
 */
package app.live.gift;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentStateAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    public FragmentListAdapter(FragmentManager fragmentManager,
                               Lifecycle lifecycle, List<Fragment> fragments) {

        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

}
