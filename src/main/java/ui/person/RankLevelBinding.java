/*
 * Binds one copy of the level badge layout: a background image, an icon and a text view inside a
 * FrameLayout root. inflate creates a fresh tree and hands its root to bind, while an including
 * layout passes the included view to bind directly. bind looks up the three children, takes the
 * root itself as levelLayout, and builds the instance only if every lookup succeeds. Because
 * fields are final, each bound tree keeps its own instance.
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
 * This holds direct references to the views of R.layout.rank_level, a level badge. The layout is
 * included more than once (fragment_person has two includes), and each include gets its own
 * instance, bound to the view found under that include's id.
 */
public final class RankLevelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by the level_background id during bind; it is an ImageView, so its content is set by the
   * caller.
   */
  @NonNull
  public final ImageView levelBackground;

  @NonNull
  public final ImageView levelIcon;

  /**
   * This is the root itself. An include with an id gives the root that id, so it is not looked up
   * by R.id.level_layout.
   */
  @NonNull
  public final FrameLayout levelLayout;

  @NonNull
  public final TextView levelText;

  private RankLevelBinding(@NonNull FrameLayout rootView, @NonNull ImageView levelBackground,
      @NonNull ImageView levelIcon, @NonNull FrameLayout levelLayout,
      @NonNull TextView levelText) {
    this.rootView = rootView;
    this.levelBackground = levelBackground;
    this.levelIcon = levelIcon;
    this.levelLayout = levelLayout;
    this.levelText = levelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps bind working on the badge root instead of on the parent; a
    // null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.rank_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This expects the root of rank_level. It throws NullPointerException, naming the first id it
   * cannot find, if a required view is absent.
   */
  @NonNull
  public static RankLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id names the missing child; with
      // both level_icon and level_text absent, only level_icon is reported.
      id = R.id.level_background;
      ImageView levelBackground = ViewBindings.findChildViewById(rootView, id);
      if (levelBackground == null) {
        break missingId;
      }

      id = R.id.level_icon;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      // Taken straight from the root without a lookup, so it can never trigger the missing-id
      // path; a root that is not a FrameLayout throws ClassCastException right here, before
      // level_text is checked.
      FrameLayout levelLayout = (FrameLayout) rootView;

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      // rootView and levelLayout end up as the same object.
      return new RankLevelBinding((FrameLayout) rootView, levelBackground, levelIcon, levelLayout,
          levelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
