/*
 * Exposes the game page's web view, loading bar, error text and back control as fields. inflate
 * builds R.layout.open_game and hands its root to bind. bind looks up errorView, imgBack,
 * loadingView and webView in that order and only then casts the root to FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.callgo.R;

/**
 * Holds the views of R.layout.open_game, the full-screen game page.
 */
public final class OpenGameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView errorView;

  /**
   * Bound as a TextView, so the view with this id must be a TextView or a subclass; otherwise bind
   * throws ClassCastException on the assignment.
   */
  @NonNull
  public final TextView imgBack;

  @NonNull
  public final ContentLoadingProgressBar loadingView;

  @NonNull
  public final WebView webView;

  private OpenGameBinding(@NonNull FrameLayout rootView, @NonNull TextView errorView,
      @NonNull TextView imgBack, @NonNull ContentLoadingProgressBar loadingView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.imgBack = imgBack;
    this.loadingView = loadingView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout_ parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the optional addView below keeps the returned
    // root this layout's own.
    View root = inflater.inflate(R.layout.open_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenGameBinding bind(@NonNull View rootView) {
    // The first id not found stops the lookups and is named in the exception.
    int id;
    missingId: {
      // R.id values are shared across the app, but each lookup only searches below this rootView,
      // so the same ids in other layouts do not interfere.
      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.imgBack;
      TextView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ContentLoadingProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new OpenGameBinding((FrameLayout) rootView, errorView, imgBack, loadingView,
          webView);
    }
    // id here is the first of the four lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
