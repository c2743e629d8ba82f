/*
 * Wraps the top-up banner view tree, keeping a typed reference to its Banner child under a
 * FrameLayout root. inflate creates the tree and passes its root to bind; bind finds the Banner
 * and builds the instance only if it is present.
 */
package ui.person;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.callgo.R;
import com.youth.banner.Banner;

/**
 * Holds the views of R.layout.top_up_banner, the banner strip included in activity_top_up.
 */
public final class TopUpBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A view from the com.youth.banner library; bind only locates it and configures nothing, so what
   * it shows is set by the caller.
   */
  @NonNull
  public final Banner banner;

  private TopUpBannerBinding(@NonNull FrameLayout rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps bind working on the banner root rather than on the parent;
    // the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.top_up_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpBannerBinding bind(@NonNull View rootView) {
    // The first id not found stops the lookups and is named in the exception.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a non-FrameLayout root throws
      // ClassCastException instead of the NullPointerException below.
      return new TopUpBannerBinding((FrameLayout) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
