/*
 * Builds a typed holder for the views of R.layout.comment_timeline, either by inflating the layout
 * or by binding an existing root. Both inflate overloads end in bind, which looks up eight ids in
 * order and throws a NullPointerException naming the first one that is absent. When all are found,
 * bind passes them to the private constructor, and callers use the final public fields directly
 * with getRoot as the LinearLayout to display.
 */
package ui.person;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.callgo.R;
import com.telteto.vgame.view.RefreshListView;

/**
 * Holds the views of R.layout.comment_timeline, which has a LinearLayout root.
 */
public final class CommentTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText edtComment;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVipRank;

  @NonNull
  public final RefreshListView listView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance; bind null-checks every view first. Four
   * parameters are ImageViews, so their order must match the call in bind.
   */
  private CommentTimelineBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull EditText edtComment, @NonNull ImageView imgAvatar, @NonNull ImageView imgBack,
      @NonNull ImageView imgVip, @NonNull ImageView imgVipRank, @NonNull RefreshListView listView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.edtComment = edtComment;
    this.imgAvatar = imgAvatar;
    this.imgBack = imgBack;
    this.imgVip = imgVip;
    this.imgVipRank = imgVipRank;
    this.listView = listView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so the root gets layout params, with attachToRoot false;
   * addView does the attaching, and attachToParent true with a null parent throws
   * NullPointerException there.
   */
  @NonNull
  public static CommentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentTimelineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSend;
      // The assignment casts the lookup result to Button, so a view of another class under
      // R.id.btnSend throws ClassCastException rather than taking the missing-id path.
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edtComment;
      EditText edtComment = ViewBindings.findChildViewById(rootView, id);
      if (edtComment == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgVip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.imgVipRank;
      ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = R.id.listView;
      // Requires the custom RefreshListView class; a view of another class under R.id.listView
      // fails the cast on this line.
      RefreshListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup has succeeded, so a root of another
      // type throws ClassCastException here.
      return new CommentTimelineBinding((LinearLayout) rootView, btnSend, edtComment, imgAvatar,
          imgBack, imgVip, imgVipRank, listView, tvTitle);
    }
    // id is the last one tried; if both imgBack and tvTitle are absent, imgBack is checked first
    // and only it is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
