/*
 * Builds a typed holder for the top-up screen's views, either by inflating
 * R.layout.activity_top_up or by binding a root that is already inflated. Both inflate overloads
 * end in bind, which looks up each required id under the root and stops at the first absent one
 * with a NullPointerException that names it. When every id is found, bind passes the views to the
 * private constructor, and callers read the final public fields and call getRoot for the
 * LinearLayout to show.
 */
package ui.person;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.callgo.R;

/**
 * Holds the views of R.layout.activity_top_up, the top-up package screen; bannerLayout is the
 * binding of the included top_up_banner.
 */
public final class ActivityTopUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopUpBannerBinding bannerLayout;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView idxHint;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only caller, and bind passes only views it has null-checked, which
   * keeps every field non-null for the life of the object.
   */
  private ActivityTopUpBinding(@NonNull LinearLayout rootView, @NonNull TopUpBannerBinding
      bannerLayout, @NonNull TextView closeButton, @NonNull TextView couponText, @NonNull TextView
      idText, @NonNull TextView idxHint, @NonNull ProgressBar loadingView, @NonNull RecyclerView
      recyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.closeButton = closeButton;
    this.couponText = couponText;
    this.idText = idText;
    this.idxHint = idxHint;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater with attachToRoot false, so it only supplies layout params for the
   * root, and addView below does the attaching; attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_top_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopUpBinding bind(@NonNull View rootView) {
    // The first id not found stops the lookups and is named in the exception.
    int id;
    missingId: {
      id = R.id.bannerLayout;
      View bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }
      // The include is bound before the later lookups run, so this inner bind happens even when a
      // later id is missing and the method then throws.
      TopUpBannerBinding binding_bannerLayout = TopUpBannerBinding.bind(bannerLayout);

      id = R.id.closeButton;
      // findChildViewById returns null when no view under rootView has the id; a view of another
      // class under this id instead makes the assignment throw ClassCastException.
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.couponText;
      TextView couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.idText;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.idxHint;
      TextView idxHint = ViewBindings.findChildViewById(rootView, id);
      if (idxHint == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup has succeeded, so a root of another
      // type fails here with ClassCastException rather than with the missing-id message.
      return new ActivityTopUpBinding((LinearLayout) rootView, binding_bannerLayout, closeButton,
          couponText, idText, idxHint, loadingView, recyclerView, titleText);
    }
    // id still holds the last id tried, which is the one that failed; if closeButton and titleText
    // are both absent, closeButton is checked first and only it is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
