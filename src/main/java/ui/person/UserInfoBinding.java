/*
 * Wraps a small form's view tree under a ConstraintLayout root: a confirm button, three tappable
 * LinearLayout rows and their text views. inflate creates the tree and hands its root to bind,
 * which finds all seven children and builds the instance only when every one is present. No
 * listeners or selection state live here, so which option is chosen and what the birthday text
 * shows are kept by the caller, which writes them through these fields.
 */
package ui.person;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.callgo.R;

/**
 * This holds the views of R.layout.user_info, the sex and age form of EditUserInfoDialog.
 */
public final class UserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout layoutBirthday;

  /**
   * The row container, kept separate from tvFemale, so a caller can give the whole row a click
   * listener while changing only the label's text or style.
   */
  @NonNull
  public final LinearLayout layoutFemale;

  @NonNull
  public final LinearLayout layoutMale;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  /**
   * Private, so bind is the only way to build an instance, and every field is non-null once one
   * exists.
   */
  private UserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm, @NonNull LinearLayout layoutBirthday, @NonNull LinearLayout layoutFemale, @NonNull LinearLayout layoutMale, @NonNull TextView tvBirthday, @NonNull TextView tvFemale, @NonNull TextView tvMale) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.layoutBirthday = layoutBirthday;
    this.layoutFemale = layoutFemale;
    this.layoutMale = layoutMale;
    this.tvBirthday = tvBirthday;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-built layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps bind working on the form root rather than on the parent;
    // the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This expects the root view of user_info. It throws NullPointerException, naming the first id it cannot find, if a required view is absent.
   */
  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id names the missing view. Lookups
      // run alphabetically, so with both layoutMale and tvBirthday absent, only layoutMale is
      // reported.
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layoutBirthday;
      LinearLayout layoutBirthday = ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthday == null) {
        break missingId;
      }

      id = R.id.layoutFemale;
      LinearLayout layoutFemale = ViewBindings.findChildViewById(rootView, id);
      if (layoutFemale == null) {
        break missingId;
      }

      id = R.id.layoutMale;
      LinearLayout layoutMale = ViewBindings.findChildViewById(rootView, id);
      if (layoutMale == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvFemale;
      TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tvMale;
      TextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      // The cast targets the androidx ConstraintLayout and runs only after all seven lookups pass;
      // a root of any other class throws ClassCastException here.
      return new UserInfoBinding((ConstraintLayout) rootView, btnConfirm, layoutBirthday, layoutFemale, layoutMale, tvBirthday, tvFemale, tvMale);
    }
    // getResourceName turns the stored id into its package:id/name form for the message; the
    // exception is thrown rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
