/*
 * Exposes the in-app browser's web view, title, loading bar and its back, undo, next and home
 * controls as fields. inflate builds R.layout.open_web and passes the root to bind. bind finds the
 * seven views in field order and returns them with the LinearLayout root, or throws naming the
 * first one that is absent. Nothing here wires clicks or loads pages; callers do that through the
 * fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.callgo.R;

/**
 * Holds the views of R.layout.open_web, the in-app browser.
 */
public final class OpenWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four controls are bound as TextView, so each view with these ids must be a TextView or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnHome;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnUndo;

  @NonNull
  public final TextView imgBack;

  @NonNull
  public final ContentLoadingProgressBar loadingView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final WebView webView;

  private OpenWebBinding(@NonNull LinearLayout rootView, @NonNull TextView btnHome,
      @NonNull TextView btnNext, @NonNull TextView btnUndo, @NonNull TextView imgBack,
      @NonNull ContentLoadingProgressBar loadingView, @NonNull TextView titleView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnNext = btnNext;
    this.btnUndo = btnUndo;
    this.imgBack = imgBack;
    this.loadingView = loadingView;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the root's layout_ attributes stay unused
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always receives this layout's root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.open_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenWebBinding bind(@NonNull View rootView) {
    // The first id not found stops the lookups and is named in the exception.
    int id;
    missingId: {
      // Lookups stop at the first null: if btnHome and webView are both absent, only btnHome is
      // named.
      id = R.id.btnHome;
      TextView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      TextView btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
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

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Needs a LinearLayout root; another type throws ClassCastException after all lookups
      // succeed.
      return new OpenWebBinding((LinearLayout) rootView, btnHome, btnNext, btnUndo, imgBack,
          loadingView, titleView, webView);
    }
    // Builds the message from the resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
