/*
 * Wraps an inflated layout_gift_times tree: a FrameLayout root, a nested FrameLayout flGiftTimes,
 * the gift icon, a LinearLayout llGift, a ProgressBar and a time text. inflate builds the tree and
 * passes the root to bind, which resolves the five ids in order and throws naming the first one
 * absent. The holder stores the views only; updating the progress bar or the time text is done by
 * the caller.
 */
package ui.person;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.callgo.R;

/**
 * Holds the views of R.layout.layout_gift_times, the repeat-send bar of the call screen.
 */
public final class LayoutGiftTimesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found below the root by R.id.fl_gift_times, so it is a separate FrameLayout from rootView even
   * though both share the type.
   */
  @NonNull
  public final FrameLayout flGiftTimes;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final LinearLayout llGift;

  /**
   * Found by R.id.progress_bar_gift, an id distinct from the progress_bar id used in
   * dialog_live_user_detail.
   */
  @NonNull
  public final ProgressBar progressBarGift;

  @NonNull
  public final TextView tvGiftTime;

  private LayoutGiftTimesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flGiftTimes,
      @NonNull ImageView ivGiftIcon,
      @NonNull LinearLayout llGift,
      @NonNull ProgressBar progressBarGift,
      @NonNull TextView tvGiftTime) {
    this.rootView = rootView;
    this.flGiftTimes = flGiftTimes;
    this.ivGiftIcon = ivGiftIcon;
    this.llGift = llGift;
    this.progressBarGift = progressBarGift;
    this.tvGiftTime = tvGiftTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching happens below and only on
    // request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_gift_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftTimesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_gift_times;
      FrameLayout flGiftTimes = ViewBindings.findChildViewById(rootView, id);
      if (flGiftTimes == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon;
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.progress_bar_gift;
      ProgressBar progressBarGift = ViewBindings.findChildViewById(rootView, id);
      if (progressBarGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_time;
      TextView tvGiftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTime == null) {
        break missingId;
      }

      // The root must be a FrameLayout. This cast comes after all five lookups, so a wrong root
      // type throws ClassCastException, not the missing-id message.
      return new LayoutGiftTimesBinding((FrameLayout) rootView, flGiftTimes, ivGiftIcon, llGift, progressBarGift, tvGiftTime);
    }
    // Example: if fl_gift_times and iv_gift_icon are found but ll_gift is not, the third check
    // breaks out and the message names the ll_gift id; the last two ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
