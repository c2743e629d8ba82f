/*
 * Exposes the claim and close buttons and the title and description texts of the mission reward
 * layout as fields. Both inflate overloads build the tree and pass its root to bind, which looks
 * up four ids in turn. bind then wraps them with the LinearLayout root, or throws if one is
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.callgo.R;

/**
 * Holds the views of R.layout.mission_reward, the rewarded-ad mission sheet.
 */
public final class MissionRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button claimButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView rewardTitle;

  private MissionRewardBinding(@NonNull LinearLayout rootView, @NonNull Button claimButton,
      @NonNull Button closeButton, @NonNull TextView descriptionText,
      @NonNull TextView rewardTitle) {
    this.rootView = rootView;
    this.claimButton = claimButton;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.rewardTitle = rewardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, so the
    // caller supplies them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand, so the method always returns this layout's
    // root rather than parent.
    View root = inflater.inflate(R.layout.mission_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionRewardBinding bind(@NonNull View rootView) {
    // The first id not found stops the lookups and is named in the exception.
    int id;
    missingId: {
      // The lookup order picks which id is reported when several are missing: if both buttons are
      // absent, claimButton is named.
      id = R.id.claimButton;
      Button claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.rewardTitle;
      TextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }

      // Needs the LinearLayout root of mission_reward; any other root type throws
      // ClassCastException.
      return new MissionRewardBinding((LinearLayout) rootView, claimButton, closeButton,
          descriptionText, rewardTitle);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
