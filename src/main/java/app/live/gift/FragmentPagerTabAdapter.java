package app.live.gift;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The page count comes from titles, so fragments needs at least as many entries, because
 * getItem(position) indexes fragments directly.
 */
public class FragmentPagerTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public FragmentPagerTabAdapter(FragmentManager fm, List<String> titles, List<Fragment> listFragment) {
        super(fm);

        // Both lists are kept by reference and replace the initial empty lists.
        this.fragments = listFragment;
        this.titles = titles;//page title

    }


    @Override

    public Fragment getItem(int position) {

        return fragments.get(position);

    }

    @Override

    public int getCount() {

        return titles.size();

    }

    @Override

    public CharSequence getPageTitle(int position) {

        return titles.get(position);//页卡标题

    }
}
