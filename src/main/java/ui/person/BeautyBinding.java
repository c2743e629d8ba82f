/*
 * Builds a typed holder for the views of R.layout.dialog_beauty, either by inflating the layout or
 * by binding a root that is already inflated. The inflate overloads end in bind, which looks up
 * eight ids in alphabetical order and throws a NullPointerException naming the first one that is
 * absent. When all are found, the private constructor stores them in final public fields alongside
 * the LinearLayout root.
 */
package ui.person;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.live.callgo.R;
import com.telteto.vgame.view.IndicatorSeekBar;

/**
 * Direct references to the views of R.layout.dialog_beauty, which has a LinearLayout root.
 */
public final class BeautyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView beautySwitch;

  @NonNull
  public final ImageView compareButton;

  @NonNull
  public final FrameLayout disabledMask;

  @NonNull
  public final FrameLayout outsideArea;

  @NonNull
  public final ImageView resetButton;

  @NonNull
  public final IndicatorSeekBar sbFilter;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is its only caller; bind null-checks each view first, which keeps every field
   * non-null. Several parameters share a type (three ImageViews, two FrameLayouts), so their order
   * must match the call in bind.
   */
  private BeautyBinding(@NonNull LinearLayout rootView, @NonNull ImageView beautySwitch,
      @NonNull ImageView compareButton, @NonNull FrameLayout disabledMask,
      @NonNull FrameLayout outsideArea, @NonNull ImageView resetButton,
      @NonNull IndicatorSeekBar sbFilter, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.beautySwitch = beautySwitch;
    this.compareButton = compareButton;
    this.disabledMask = disabledMask;
    this.outsideArea = outsideArea;
    this.resetButton = resetButton;
    this.sbFilter = sbFilter;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only for layout params, with attachToRoot false;
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static BeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.beautySwitch;
      // A view found under this id but not an ImageView makes the assignment throw
      // ClassCastException instead of taking the missing-id path.
      ImageView beautySwitch = ViewBindings.findChildViewById(rootView, id);
      if (beautySwitch == null) {
        break missingId;
      }

      id = R.id.compareButton;
      ImageView compareButton = ViewBindings.findChildViewById(rootView, id);
      if (compareButton == null) {
        break missingId;
      }

      id = R.id.disabledMask;
      FrameLayout disabledMask = ViewBindings.findChildViewById(rootView, id);
      if (disabledMask == null) {
        break missingId;
      }

      id = R.id.outsideArea;
      FrameLayout outsideArea = ViewBindings.findChildViewById(rootView, id);
      if (outsideArea == null) {
        break missingId;
      }

      id = R.id.resetButton;
      ImageView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.sbFilter;
      // Requires the custom IndicatorSeekBar class, so a plain SeekBar under R.id.sbFilter fails
      // the cast on this line.
      IndicatorSeekBar sbFilter = ViewBindings.findChildViewById(rootView, id);
      if (sbFilter == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The TabLayout from the Material components library; like the ViewPager below, it only has
      // to exist under rootView for bind to succeed.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all lookups have succeeded, so a root of another type
      // throws ClassCastException here.
      return new BeautyBinding((LinearLayout) rootView, beautySwitch, compareButton, disabledMask,
          outsideArea, resetButton, sbFilter, tabLayout, viewPager);
    }
    // id is the last one tried; if both outsideArea and viewPager are absent, outsideArea is
    // checked first and only it is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
