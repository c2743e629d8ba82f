/*
 * Exposes the payment page's web view, title text, progress bar and its back, undo, next and home
 * controls as fields. inflate builds R.layout.web_top_up and passes the root to bind. bind looks
 * up seven ids in field order and returns them with the LinearLayout root, or throws naming the
 * first missing one. The binding wires no behaviour; callers set clicks and load pages through the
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
 * Holds the views of R.layout.web_top_up, the web payment page.
 */
public final class WebTopUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnHome;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnUndo;

  @NonNull
  public final TextView imgBack;

  /**
   * A ContentLoadingProgressBar, whose show and hide calls wait out short delays so that a fast
   * page load does not make it flash.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  /**
   * Private: instances come only from bind, which passes views it has already found to be
   * non-null.
   */
  private WebTopUpBinding(@NonNull LinearLayout rootView, @NonNull TextView btnHome, @NonNull
      TextView btnNext, @NonNull TextView btnUndo, @NonNull TextView imgBack, @NonNull
      ContentLoadingProgressBar progressBar, @NonNull TextView titleText, @NonNull WebView webView)
      {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnNext = btnNext;
    this.btnUndo = btnUndo;
    this.imgBack = imgBack;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the root and sets its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.web_top_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebTopUpBinding bind(@NonNull View rootView) {
    // The first id not found stops the lookups and is named in the exception.
    int id;
    missingId: {
      // Lookups search only below rootView and stop at the first null, which decides which id the
      // exception names.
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

      // Bound as ContentLoadingProgressBar, so the view with this id must be one or a subclass, or
      // a ClassCastException follows.
      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; another root type throws ClassCastException here.
      return new WebTopUpBinding((LinearLayout) rootView, btnHome, btnNext, btnUndo, imgBack,
          progressBar, titleText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
