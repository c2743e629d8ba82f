/*
 * Gives typed access to the gift panel's balance, recipient and description texts, the tab strip
 * with its pager, and the send and top-up buttons. inflate builds the tree from
 * R.layout.gift_live_dialog and passes its root to bind. bind looks each view up by id in a fixed
 * order and either returns a binding that holds all nine views plus the root, or throws naming the
 * first id it could not find. The binding keeps no other state; it only holds references into the
 * view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.live.callgo.R;

/**
 * Holds the views of R.layout.gift_live_dialog, whose FrameLayout root is popup_gift_live (the area
 * around the panel). btnTopUp is the view with id btn_topup.
 */
public final class GiftLiveDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set from the same argument as rootView, so popupGiftLive and getRoot() are one object.
   */
  @NonNull
  public final FrameLayout popupGiftLive;
  @NonNull
  public final TextView tvBalance;
  @NonNull
  public final TextView tvSendTo;
  @NonNull
  public final TextView tvDescription;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager viewPager;
  @NonNull
  public final Button btnSend;
  @NonNull
  public final Button btnTopUp;
  @NonNull
  public final LinearLayout layoutBottom;
  @NonNull
  public final LinearLayout layoutContainer;
  private GiftLiveDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvBalance,
      @NonNull TextView tvSendTo,
      @NonNull TextView tvDescription,
      @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager,
      @NonNull Button btnSend,
      @NonNull Button btnTopUp,
      @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutContainer) {
    this.rootView = rootView;
    this.popupGiftLive = rootView;
    this.tvBalance = tvBalance;
    this.tvSendTo = tvSendTo;
    this.tvDescription = tvDescription;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.btnSend = btnSend;
    this.btnTopUp = btnTopUp;
    this.layoutBottom = layoutBottom;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftLiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply LayoutParams for the
    // root. It also keeps the returned view as the layout's own root, since inflating with true
    // would return the parent instead.
    View root = inflater.inflate(R.layout.gift_live_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftLiveDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id holding the id it was looking for and jumps past the return, so
    // the code after this block reports that id. The lookups search rootView's descendants, not
    // rootView itself.
    missingId: {
      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_send_to;
      TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTo == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_topup;
      Button btnTopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, as the layout's root is; another root type throws
      // ClassCastException here after all lookups succeed.
      return new GiftLiveDialogBinding((FrameLayout) rootView, tvBalance, tvSendTo, tvDescription, tabLayout, viewPager, btnSend, btnTopUp, layoutBottom, layoutContainer);
    }
    // Turns the numeric id into its full resource name so the message names the view, for example
    // a name ending in id/tv_balance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
