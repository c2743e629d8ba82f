/*
 * Checks that the pager adapter pairs each title with the fragment at the same index. When a
 * TabLayout is linked to the pager, the tabs take their labels from the titles, and selecting a
 * page adds the exact fragment instance given. The final lookup uses the fragment tag that
 * FragmentPagerAdapter builds from the container id and position.
 */
package app.live.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentPagerTabAdapterTest {
    @Test
    public void eachTitleGetsItsOwnFragmentOnTheTabs() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // TabLayout reads theme attributes when it is constructed, so the app theme is applied
        // before creating it.
        activity.setTheme(com.live.callgo.R.style.AppTheme);
        LinearLayout root = new LinearLayout(activity);
        TabLayout tabs = new TabLayout(activity);
        ViewPager pager = new ViewPager(activity);
        // The pager needs an id because the fragment tag checked at the end is built from it.
        pager.setId(android.view.View.generateViewId());
        root.addView(tabs);
        root.addView(pager);
        activity.setContentView(root);
        List<Fragment> fragments = Arrays.asList(new Fragment(), new Fragment());
        FragmentPagerTabAdapter adapter = new FragmentPagerTabAdapter(activity.getSupportFragmentManager(),
                Arrays.asList("Fans", "Follow"), fragments);
        pager.setAdapter(adapter);
        tabs.setupWithViewPager(pager);

        assertEquals(2, tabs.getTabCount());
        assertEquals("Follow", tabs.getTabAt(1).getText().toString());
        // Selecting page 1 and idling lets the pager commit the transaction that adds that page's
        // fragment.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(fragments.get(1), adapter.getItem(1));
        // For position 1 the tag is "android:switcher:" + pager id + ":1", and it must resolve to
        // the very instance given to the adapter.
        assertSame(fragments.get(1), activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":1"));
    }
}
