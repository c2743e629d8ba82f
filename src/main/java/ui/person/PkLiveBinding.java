/*
 * Wraps the PK screen's view tree: sixteen typed references to buttons, panels, a list and labels,
 * all found under a FrameLayout root. inflate creates the tree and passes its root to bind, which
 * looks each view up in turn and builds the instance only when every one is present. Nothing here
 * sets text, visibility, listeners or adapters, so switching between the choosing, matching and
 * invitation panels is left entirely to the caller through these fields. Fields are final and
 * never reassigned, so one instance stays tied to one view tree.
 */
package ui.person;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.callgo.R;

/**
 * Holds the views of R.layout.pk_live, the PK chooser: followed VJs and random match, the matching
 * panel and an opponent's invitation.
 */
public final class PkLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnCancelMatch;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnRandom;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final FrameLayout flRandom;

  @NonNull
  public final ImageView ivOtherUserLogo;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final LinearLayout llFollowVj;

  @NonNull
  public final LinearLayout llMatching;

  @NonNull
  public final LinearLayout llPkInvite;

  /**
   * bind only locates the RecyclerView; it sets no adapter or layout manager, so the caller must
   * add both before any followed entries appear.
   */
  @NonNull
  public final RecyclerView rvFollowVj;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMatching;

  @NonNull
  public final TextView tvOtherUserName;

  /**
   * Typed as a plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View viewBackground;

  /**
   * Private, so bind is the only way to build an instance, and every field is therefore non-null
   * once one exists.
   */
  private PkLiveBinding(@NonNull FrameLayout rootView, @NonNull Button btnAccept,
      @NonNull Button btnCancelMatch, @NonNull Button btnClose, @NonNull Button btnRandom,
      @NonNull Button btnReject, @NonNull FrameLayout flRandom, @NonNull ImageView ivOtherUserLogo,
      @NonNull LinearLayout llChoose, @NonNull LinearLayout llFollowVj,
      @NonNull LinearLayout llMatching, @NonNull LinearLayout llPkInvite,
      @NonNull RecyclerView rvFollowVj, @NonNull TextView tvEmpty, @NonNull TextView tvMatching,
      @NonNull TextView tvOtherUserName, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancelMatch = btnCancelMatch;
    this.btnClose = btnClose;
    this.btnRandom = btnRandom;
    this.btnReject = btnReject;
    this.flRandom = flRandom;
    this.ivOtherUserLogo = ivOtherUserLogo;
    this.llChoose = llChoose;
    this.llFollowVj = llFollowVj;
    this.llMatching = llMatching;
    this.llPkInvite = llPkInvite;
    this.rvFollowVj = rvFollowVj;
    this.tvEmpty = tvEmpty;
    this.tvMatching = tvMatching;
    this.tvOtherUserName = tvOtherUserName;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes take effect only once it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps bind working on the pk_live root rather than on the parent
    // an attached inflate would return; the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pk_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkLiveBinding bind(@NonNull View rootView) {
    // The first id not found stops the lookups and is named in the exception.
    int id;
    missingId: {
      // Lookups go in alphabetical field order, not layout order: with tvEmpty and viewBackground
      // both missing, the message names tvEmpty.
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnCancelMatch;
      Button btnCancelMatch = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelMatch == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRandom;
      Button btnRandom = ViewBindings.findChildViewById(rootView, id);
      if (btnRandom == null) {
        break missingId;
      }

      id = R.id.btnReject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.flRandom;
      // findChildViewById searches the root's descendants, so a view is found however deeply it is
      // nested inside flRandom or the panels.
      FrameLayout flRandom = ViewBindings.findChildViewById(rootView, id);
      if (flRandom == null) {
        break missingId;
      }

      id = R.id.ivOtherUserLogo;
      ImageView ivOtherUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherUserLogo == null) {
        break missingId;
      }

      id = R.id.llChoose;
      LinearLayout llChoose = ViewBindings.findChildViewById(rootView, id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.llFollowVj;
      LinearLayout llFollowVj = ViewBindings.findChildViewById(rootView, id);
      if (llFollowVj == null) {
        break missingId;
      }

      id = R.id.llMatching;
      LinearLayout llMatching = ViewBindings.findChildViewById(rootView, id);
      if (llMatching == null) {
        break missingId;
      }

      id = R.id.llPkInvite;
      LinearLayout llPkInvite = ViewBindings.findChildViewById(rootView, id);
      if (llPkInvite == null) {
        break missingId;
      }

      id = R.id.rvFollowVj;
      RecyclerView rvFollowVj = ViewBindings.findChildViewById(rootView, id);
      if (rvFollowVj == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvMatching;
      TextView tvMatching = ViewBindings.findChildViewById(rootView, id);
      if (tvMatching == null) {
        break missingId;
      }

      id = R.id.tvOtherUserName;
      TextView tvOtherUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherUserName == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed; a root that is not a FrameLayout
      // throws ClassCastException rather than the NullPointerException below.
      return new PkLiveBinding((FrameLayout) rootView, btnAccept, btnCancelMatch, btnClose,
          btnRandom, btnReject, flRandom, ivOtherUserLogo, llChoose, llFollowVj, llMatching,
          llPkInvite, rvFollowVj, tvEmpty, tvMatching, tvOtherUserName, viewBackground);
    }
    // getResourceName turns the stored id into its package:id/name form, which concat appends to
    // the fixed message, so the exception names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
