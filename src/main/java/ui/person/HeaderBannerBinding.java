/*
 * Wraps the root of a header_banner tree without looking up any children, so bind only checks and
 * casts the view it is given. inflate creates the tree, adds it to the parent only when asked, and
 * returns the wrapper through bind.
 */
package ui.person;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.callgo.R;

/**
 * This holds the root of R.layout.header_banner, the banner strip included in fragment_person.
 * The layout has no views of its own to bind.
 */
public final class HeaderBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HeaderBannerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView is called on parent directly, so the parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.header_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This expects the root of header_banner, which is the view found under the include's id. It
   * throws NullPointerException for a null view and ClassCastException if it is not a FrameLayout.
   */
  @NonNull
  public static HeaderBannerBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, hence this explicit check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new HeaderBannerBinding((FrameLayout) rootView);
  }
}
