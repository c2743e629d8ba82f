/*
 * Wraps a profile card view tree under a RelativeLayout root: avatar, badge and flag images, a
 * close image, a nested level badge binding and a long run of text fields. inflate creates the
 * tree and passes its root to bind. bind looks up twenty-three children in field order and builds
 * the instance only if all are present. The included badge is handled by LevelBinding.bind, so a
 * failure can come either from this class or from the nested one. Nothing here fills in text or
 * images; callers write into the fields after binding.
 */
package ui.person;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.callgo.R;

/**
 * Views of R.layout.user_info2, the full profile card of UserInfoDialog. layoutLevel binds the
 * included level badge.
 */
public final class UserInfo2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgBadgeVip;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCountry;

  @NonNull
  public final ImageView imgRatingStar;

  @NonNull
  public final ImageView imgVipRank;

  /**
   * A nested binding rather than a view: the badge root is reached through layoutLevel.getRoot(),
   * and its children through the LevelBinding fields.
   */
  @NonNull
  public final LevelBinding layoutLevel;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvEducation;

  /**
   * A TextView, so a count must be set as a String; setText with an int is read as a string
   * resource id instead.
   */
  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInterests;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLastOnline;

  @NonNull
  public final TextView tvLifestyle;

  @NonNull
  public final TextView tvLust;

  @NonNull
  public final TextView tvProfession;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so bind is the only way to build an instance, and every field is non-null once one
   * exists.
   */
  private UserInfo2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgAvatar,
      @NonNull ImageView imgBadgeVip,
      @NonNull ImageView imgClose,
      @NonNull ImageView imgCountry,
      @NonNull ImageView imgRatingStar,
      @NonNull ImageView imgVipRank,
      @NonNull LevelBinding layoutLevel,
      @NonNull TextView tvBody,
      @NonNull TextView tvDescribe,
      @NonNull TextView tvDistance,
      @NonNull TextView tvEducation,
      @NonNull TextView tvFansNum,
      @NonNull TextView tvFollowNum,
      @NonNull TextView tvGender,
      @NonNull TextView tvInfo,
      @NonNull TextView tvInterests,
      @NonNull TextView tvLanguage,
      @NonNull TextView tvLastOnline,
      @NonNull TextView tvLifestyle,
      @NonNull TextView tvLust,
      @NonNull TextView tvProfession,
      @NonNull TextView tvUserId,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgBadgeVip = imgBadgeVip;
    this.imgClose = imgClose;
    this.imgCountry = imgCountry;
    this.imgRatingStar = imgRatingStar;
    this.imgVipRank = imgVipRank;
    this.layoutLevel = layoutLevel;
    this.tvBody = tvBody;
    this.tvDescribe = tvDescribe;
    this.tvDistance = tvDistance;
    this.tvEducation = tvEducation;
    this.tvFansNum = tvFansNum;
    this.tvFollowNum = tvFollowNum;
    this.tvGender = tvGender;
    this.tvInfo = tvInfo;
    this.tvInterests = tvInterests;
    this.tvLanguage = tvLanguage;
    this.tvLastOnline = tvLastOnline;
    this.tvLifestyle = tvLifestyle;
    this.tvLust = tvLust;
    this.tvProfession = tvProfession;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes apply only after it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps bind working on the card root rather than on the parent an
    // attached inflate would return; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.user_info2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfo2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break it names the missing view; lookups
      // run alphabetically, so with imgClose and tvUserName both absent only imgClose is reported.
      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgBadgeVip;
      ImageView imgBadgeVip = ViewBindings.findChildViewById(rootView, id);
      if (imgBadgeVip == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgCountry;
      ImageView imgCountry = ViewBindings.findChildViewById(rootView, id);
      if (imgCountry == null) {
        break missingId;
      }

      id = R.id.imgRatingStar;
      ImageView imgRatingStar = ViewBindings.findChildViewById(rootView, id);
      if (imgRatingStar == null) {
        break missingId;
      }

      id = R.id.imgVipRank;
      ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      // An include that sets an id gives that id to the included root, so this lookup finds the
      // badge root itself, which LevelBinding.bind then treats as its own root and frameLevel.
      id = R.id.layoutLevel;
      View layoutLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevel == null) {
        break missingId;
      }
      // If the badge lacks one of its children, LevelBinding.bind throws its own
      // NullPointerException naming that inner id, and none of the lookups after this line run.
      LevelBinding binding_layoutLevel = LevelBinding.bind(layoutLevel);

      // The remaining text views are looked up the same way and must all exist, even those a
      // caller may leave empty or hide.
      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvEducation;
      TextView tvEducation = ViewBindings.findChildViewById(rootView, id);
      if (tvEducation == null) {
        break missingId;
      }

      id = R.id.tvFansNum;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tvFollowNum;
      TextView tvFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvInterests;
      TextView tvInterests = ViewBindings.findChildViewById(rootView, id);
      if (tvInterests == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvLastOnline;
      TextView tvLastOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOnline == null) {
        break missingId;
      }

      id = R.id.tvLifestyle;
      TextView tvLifestyle = ViewBindings.findChildViewById(rootView, id);
      if (tvLifestyle == null) {
        break missingId;
      }

      id = R.id.tvLust;
      TextView tvLust = ViewBindings.findChildViewById(rootView, id);
      if (tvLust == null) {
        break missingId;
      }

      id = R.id.tvProfession;
      TextView tvProfession = ViewBindings.findChildViewById(rootView, id);
      if (tvProfession == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast only after all twenty-three lookups succeed; a root that is not a
      // RelativeLayout throws ClassCastException rather than the NullPointerException below.
      return new UserInfo2Binding((RelativeLayout) rootView, imgAvatar, imgBadgeVip, imgClose,
          imgCountry, imgRatingStar, imgVipRank, binding_layoutLevel, tvBody, tvDescribe,
          tvDistance, tvEducation, tvFansNum, tvFollowNum, tvGender, tvInfo, tvInterests,
          tvLanguage, tvLastOnline, tvLifestyle, tvLust, tvProfession, tvUserId, tvUserName);
    }
    // getResourceName gives the stored id in package:id/name form, so a missing tvLust yields a
    // message ending in id/tvLust.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
