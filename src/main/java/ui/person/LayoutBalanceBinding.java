/*
 * Wraps an inflated layout_balance tree whose LinearLayout root contains one required TextView,
 * tvRecharge. inflate builds the tree and returns through bind. bind looks up tv_recharge and
 * throws with that id's name if it is absent.
 */
package ui.person;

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
 * Holds the views of R.layout.layout_balance, the top-up link of the call screen.
 */
public final class LayoutBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRecharge;

  private LayoutBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRecharge) {
    this.rootView = rootView;
    this.tvRecharge = tvRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is done below on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      // With only one lookup, the labelled block can exit only through a missing tv_recharge. A
      // root that is not a LinearLayout fails separately here with ClassCastException.
      return new LayoutBalanceBinding((LinearLayout) rootView, tvRecharge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
