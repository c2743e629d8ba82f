/*
 * Holds the layout's views for typed access: inflate creates the layout and hands it to bind,
 * which wraps the root. Here the root is itself the ViewPager2, so no child lookup is needed.
 */
package ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.live.callgo.R;

/**
 * Views of R.layout.activity_profile_detail_pager: one pager, the root.
 */
public final class ActivityProfileDetailPagerBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityProfileDetailPagerBinding(@NonNull ViewPager2 rootView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileDetailPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToParent false; the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind always receives the layout's own root; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_profile_detail_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileDetailPagerBinding bind(@NonNull View rootView) {
    // The same view fills both fields; a root that is not a ViewPager2 fails the cast.
    return new ActivityProfileDetailPagerBinding((ViewPager2) rootView, (ViewPager2) rootView);
  }
}
