/*
 * Wraps an inflated dialog_me_list tree, keeping its list and title views for a caller to fill.
 * inflate builds the tree and always ends in bind. bind checks recyclerView first and tvListTitle
 * second; the first one absent aborts with an exception naming it, and otherwise the root and both
 * children are stored.
 */
package ui.person;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.callgo.R;

/**
 * This holds the views of R.layout.dialog_me_list, the titled list the me page opens in a sheet.
 */
public final class DialogMeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvListTitle;

  private DialogMeListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView tvListTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvListTitle = tvListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching happens just below and only
    // when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_me_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This expects the root view of dialog_me_list. It throws NullPointerException, naming the first id it cannot find, if a required view is absent.
   */
  @NonNull
  public static DialogMeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvListTitle;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout. This cast runs only after both children were found, so a
      // wrong root type surfaces as ClassCastException, not as the missing-id message.
      return new DialogMeListBinding((LinearLayout) rootView, recyclerView, tvListTitle);
    }
    // Example: a layout with a list but no title passes the first check and breaks out at the
    // second, so the message names the tvListTitle id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
