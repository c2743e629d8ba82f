/*
 * Wraps the level badge view tree, holding its two images and its text view once bind has found
 * all three under the root. Both inflate overloads create the tree and pass its root to bind,
 * while a layout that includes the badge passes the included view to bind directly. Fields are
 * final, so binding a different root means building a new instance.
 */
package ui.person;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.callgo.R;

/**
 * Views of R.layout.level, the level badge: a background image with a level icon or text over it.
 * The root FrameLayout is frameLevel.
 */
public final class LevelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root for both parameters; it
   * gives public access to what getRoot also returns.
   */
  @NonNull
  public final FrameLayout frameLevel;

  @NonNull
  public final ImageView imgLevel;

  @NonNull
  public final ImageView imgLevelBg;

  @NonNull
  public final TextView tvLevel;

  private LevelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLevel,
      @NonNull ImageView imgLevel,
      @NonNull ImageView imgLevelBg,
      @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.frameLevel = frameLevel;
    this.imgLevel = imgLevel;
    this.imgLevelBg = imgLevelBg;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps bind working on the badge root instead of on the parent
    // that an attached inflate would return.
    View root = inflater.inflate(R.layout.level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break it still names the missing view.
      // Lookups run in field order: with imgLevel and tvLevel both absent, only imgLevel is
      // reported.
      id = R.id.imgLevel;
      ImageView imgLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgLevel == null) {
        break missingId;
      }

      id = R.id.imgLevelBg;
      ImageView imgLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (imgLevelBg == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // The root is cast twice to fill both rootView and frameLevel; a root that is not a
      // FrameLayout throws ClassCastException here, after all three lookups have passed.
      return new LevelBinding((FrameLayout) rootView, (FrameLayout) rootView, imgLevel, imgLevelBg,
          tvLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
