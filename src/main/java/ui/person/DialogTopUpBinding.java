/*
 * Wraps an inflated dialog_top_up tree and keeps its close control, loading indicator, top-up list
 * and coupon text. inflate creates the tree and hands the root to bind, which resolves the four
 * ids in field order and either builds the holder or throws. Nothing here wires clicks or data;
 * the holder only exposes the views.
 */
package ui.person;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.callgo.R;

/**
 * Holds the views of R.layout.dialog_top_up, the top-up dialog shown during a call.
 */
public final class DialogTopUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a TextView, not an ImageView, so ImageView-only calls will not compile against this
   * field.
   */
  @NonNull
  public final TextView ivClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvTopUp;

  @NonNull
  public final TextView tvCoupon;

  private DialogTopUpBinding(@NonNull LinearLayout rootView, @NonNull TextView ivClose, @NonNull
      ProgressBar progressBar, @NonNull RecyclerView rvTopUp, @NonNull TextView tvCoupon) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.progressBar = progressBar;
    this.rvTopUp = rvTopUp;
    this.tvCoupon = tvCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. The tree is added to it below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_top_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopUpBinding bind(@NonNull View rootView) {
    // The first id not found stops the lookups and is named in the exception.
    int id;
    missingId: {
      id = R.id.ivClose;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvTopUp;
      RecyclerView rvTopUp = ViewBindings.findChildViewById(rootView, id);
      if (rvTopUp == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast comes only after all four views were found, so a
      // wrong root type throws ClassCastException instead of the missing-id message.
      return new DialogTopUpBinding((LinearLayout) rootView, ivClose, progressBar, rvTopUp,
          tvCoupon);
    }
    // getResourceName turns the numeric id left in id into a readable name. If the list is the
    // first view absent, for example, the message ends with package:id/rvTopUp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
