/*
 * Wraps an inflated concern_list tree and keeps typed references to its back button, included
 * header, tab strip and pager. Either inflate overload builds the tree and hands its root to bind.
 * bind looks up each required child in a fixed order and stops at the first one missing. The
 * private constructor only stores what bind found, so the public fields are usable as soon as
 * inflate or bind returns, and getRoot gives the LinearLayout that holds them all.
 */
package ui.person;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.live.callgo.R;
import com.google.android.material.tabs.TabLayout;

/**
 * This holds the views of R.layout.concern_list, the fans and follows screen: its header, back button, tabs and pages.
 */
public final class ConcernListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LayoutHeaderBinding layoutHeader;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ConcernListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack, @NonNull LayoutHeaderBinding layoutHeader, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.layoutHeader = layoutHeader;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConcernListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConcernListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. The third argument is
    // false so that attaching happens by hand just below, and only when asked, which means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.concern_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This expects the root view of concern_list. It throws NullPointerException, naming the first id it cannot find, if a required view is absent.
   */
  @NonNull
  public static ConcernListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The include's root is bound by LayoutHeaderBinding.bind before tabLayout is looked up. Any
      // exception from the header's own binding therefore surfaces ahead of a missing tabLayout or
      // viewPager.
      LayoutHeaderBinding binding_layoutHeader = LayoutHeaderBinding.bind(layoutHeader);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root of concern_list must be a LinearLayout. This cast runs only after all four
      // lookups succeeded, so a wrong root type fails with ClassCastException rather than the
      // missing-id message.
      return new ConcernListBinding((LinearLayout) rootView, imgBack, binding_layoutHeader, tabLayout, viewPager);
    }
    // Reached only through a break, so id still holds the lookup that failed. Its resource name,
    // in the form package:id/tabLayout, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
