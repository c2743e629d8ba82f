/*
 * Inflates or binds the coupon_sheet layout and looks up its two required child views by id. A
 * missing view fails at bind time rather than at first use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.callgo.R;

/**
 * This holds the views of R.layout.coupon_sheet: the dim area above the sheet and its close button. The fragment frame is reached by its id.
 */
public final class CouponSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final View dimArea;

  private CouponSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton, @NonNull View dimArea) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dimArea = dimArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's layout_ attributes from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent to get its layout params, but attached by hand. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.coupon_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This expects the root view of coupon_sheet. It throws NullPointerException, naming the first id it cannot find, if a required view is absent.
   */
  @NonNull
  public static CouponSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the one that failed and
    // the error message names it.
    missingId: {
      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dimArea;
      View dimArea = ViewBindings.findChildViewById(rootView, id);
      if (dimArea == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new CouponSheetBinding((LinearLayout) rootView, closeButton, dimArea);
    }
    // getResourceName gives the full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
