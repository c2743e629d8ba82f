/*
 * Holds one profile page's views: inflate creates the layout, and bind checks that all nine
 * children exist, from the photo banner to the user name, before building the object. Screens then
 * reach each view through a final field, with no lookups or null checks of their own.
 */
package ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.callgo.R;
import com.youth.banner.Banner;

/**
 * Views of R.layout.fragment_profile_detail: one user's photos, name, follow and actions.
 */
public final class FragmentProfileDetailBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; the other fields are its children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The photo carousel, of the imported Banner type.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnUserInfo;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  private FragmentProfileDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Banner banner,
      @NonNull Button btnCall,
      @NonNull Button btnUserInfo,
      @NonNull ImageView imgAvatar,
      @NonNull TextView tvDescribe,
      @NonNull TextView tvFans,
      @NonNull TextView tvFollow,
      @NonNull TextView tvUserId,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnCall = btnCall;
    this.btnUserInfo = btnUserInfo;
    this.imgAvatar = imgAvatar;
    this.tvDescribe = tvDescribe;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full inflate with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the view passed to bind is the layout root, then added to
    // parent if asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_profile_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it holds the id of the view that
    // was not found.
    int id;
    // Lookups run in field order; a missing btnUserInfo, for instance, stops the checks before
    // imgAvatar is searched.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnCall;
      Button btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnUserInfo;
      Button btnUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnUserInfo == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvFans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all nine lookups have succeeded; the root is cast to LinearLayout.
      return new FragmentProfileDetailBinding((LinearLayout) rootView, banner, btnCall, btnUserInfo,
          imgAvatar, tvDescribe, tvFans, tvFollow, tvUserId, tvUserName);
    }
    // Resolves the missing id to its resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
