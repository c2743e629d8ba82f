/*
 * Collects typed references to every required child view of the fragment_person layout, so callers
 * use fields instead of repeated findViewById calls. A caller gets an instance in one of two ways:
 * from inflate, which inflates that layout and hands its root to bind, or by calling bind on a
 * root it inflated itself. bind looks up each child ID in a fixed order and wraps three included
 * sub-layouts in their own binding classes. It then passes everything to the private constructor,
 * which only stores the references. If any lookup returns null, bind stops at that view and throws
 * a NullPointerException naming its resource, so a returned binding never holds a null field.
 */
package ui.person;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.callgo.R;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telteto.vgame.view.CustomItemPersonView;

/**
 * Implements ViewBinding, whose only required method is getRoot; every other public member is a
 * final view reference fixed at construction and never reassigned, so one instance stays tied to
 * the one view tree it was built from.
 */
public final class FragmentPersonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout FlPic;

  @NonNull
  public final ConstraintLayout attestation;

  @NonNull
  public final CustomItemPersonView black_list;

  @NonNull
  public final Button btnQrCode;

  @NonNull
  public final ConstraintLayout btnReward;

  @NonNull
  public final LinearLayout btnShop;

  @NonNull
  public final ConstraintLayout btnSliver;

  @NonNull
  public final LinearLayout btnVip;

  @NonNull
  public final TextView concern;

  @NonNull
  public final ConstraintLayout concernList;

  @NonNull
  public final CustomItemPersonView contactLine;

  @NonNull
  public final LinearLayout coupon;

  @NonNull
  public final TextView describe;

  @NonNull
  public final CustomItemPersonView documentsVJ;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView fans;

  @NonNull
  public final TextView fansX;

  @NonNull
  public final CustomItemPersonView feedBack;

  @NonNull
  public final CustomItemPersonView fixStatus;

  @NonNull
  public final TextView follow;

  @NonNull
  public final CustomItemPersonView followList;

  @NonNull
  public final CustomItemPersonView followUS;

  @NonNull
  public final TextView followX;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout gameCenter;

  @NonNull
  public final CustomItemPersonView gradeList;

  @NonNull
  public final HeaderBannerBinding headerBanner;

  @NonNull
  public final CircularImageView icon;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon1Ticket;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView imageGameCenter;

  @NonNull
  public final ImageView imageMission;

  @NonNull
  public final ImageView imageRankLevel;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imagemLive;

  @NonNull
  public final ImageView imgBgCover;

  @NonNull
  public final ImageView imgFans;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final ImageView imgNotificationGame;

  @NonNull
  public final ImageView imgNotificationMission;

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVip2;

  @NonNull
  public final ImageView imgVipRank;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final LinearLayout layoutFixStatus;

  @NonNull
  public final LinearLayout layoutFollow;

  @NonNull
  public final LinearLayout layoutFollower;

  @NonNull
  public final RankLevelBinding layoutLevelRank1;

  @NonNull
  public final RankLevelBinding layoutLevelRank2;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout mLiFollow;

  @NonNull
  public final ConstraintLayout mLive;

  @NonNull
  public final ScrollView mScrollView;

  @NonNull
  public final CustomItemPersonView manual;

  @NonNull
  public final CustomItemPersonView meDiary;

  @NonNull
  public final ConstraintLayout meTicket;

  @NonNull
  public final ConstraintLayout mean;

  @NonNull
  public final ConstraintLayout mission;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameReward;

  @NonNull
  public final CustomItemPersonView notify;

  @NonNull
  public final TextView pointReward;

  @NonNull
  public final TextView pointSliver;

  @NonNull
  public final TextView pointTicket;

  @NonNull
  public final ConstraintLayout rankLevel;

  @NonNull
  public final CustomItemPersonView ranking;

  @NonNull
  public final ImageView ratingStar;

  @NonNull
  public final CustomItemPersonView rules;

  @NonNull
  public final CustomItemPersonView setting;

  @NonNull
  public final CustomItemPersonView settingVJ;

  @NonNull
  public final CustomItemPersonView settingVjChat;

  @NonNull
  public final ImageView show;

  @NonNull
  public final ImageView show3;

  @NonNull
  public final ImageView show4;

  @NonNull
  public final ImageView show5;

  @NonNull
  public final ImageView showGameCenter;

  @NonNull
  public final ImageView showGameCenterNext;

  @NonNull
  public final ImageView showMission;

  @NonNull
  public final ImageView showMissionGift;

  @NonNull
  public final ImageView showRankLevelNext;

  @NonNull
  public final ImageView showTicket;

  @NonNull
  public final ImageView showmLive;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textViewGame;

  @NonNull
  public final ConstraintLayout time;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalCoupon;

  @NonNull
  public final TextView totalTicket;

  @NonNull
  public final TableRow trName;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvFixStatus;

  @NonNull
  public final TextView tvRankLevel;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView uid;

  @NonNull
  public final TextView vip;

  @NonNull
  public final CustomItemPersonView withdraw;

  /**
   * Private and called only from bind after every lookup succeeded, so it stores its arguments
   * without any checks. Many neighbouring parameters share a type, so swapping two of them would
   * still compile; the argument order in bind must match this parameter order exactly.
   */
  private FragmentPersonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout FlPic,
      @NonNull ConstraintLayout attestation, @NonNull CustomItemPersonView black_list,
      @NonNull Button btnQrCode, @NonNull ConstraintLayout btnReward,
      @NonNull LinearLayout btnShop, @NonNull ConstraintLayout btnSliver,
      @NonNull LinearLayout btnVip, @NonNull TextView concern,
      @NonNull ConstraintLayout concernList, @NonNull CustomItemPersonView contactLine,
      @NonNull LinearLayout coupon, @NonNull TextView describe,
      @NonNull CustomItemPersonView documentsVJ, @NonNull TextView edit, @NonNull TextView fans,
      @NonNull TextView fansX, @NonNull CustomItemPersonView feedBack,
      @NonNull CustomItemPersonView fixStatus, @NonNull TextView follow,
      @NonNull CustomItemPersonView followList, @NonNull CustomItemPersonView followUS,
      @NonNull TextView followX, @NonNull FrameLayout frameLayout,
      @NonNull ConstraintLayout gameCenter, @NonNull CustomItemPersonView gradeList,
      @NonNull HeaderBannerBinding headerBanner, @NonNull CircularImageView icon,
      @NonNull ImageView icon1, @NonNull ImageView icon1Ticket, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull ImageView image,
      @NonNull ImageView image1, @NonNull ImageView imageGameCenter,
      @NonNull ImageView imageMission, @NonNull ImageView imageRankLevel,
      @NonNull ImageView imageView18, @NonNull ImageView imagemLive, @NonNull ImageView imgBgCover,
      @NonNull ImageView imgFans, @NonNull ImageView imgFollow,
      @NonNull ImageView imgNotificationGame, @NonNull ImageView imgNotificationMission,
      @NonNull ImageView imgStar, @NonNull ImageView imgStatus, @NonNull ImageView imgVip,
      @NonNull ImageView imgVip2, @NonNull ImageView imgVipRank, @NonNull ImageView ivTime,
      @NonNull LinearLayout layoutFixStatus, @NonNull LinearLayout layoutFollow,
      @NonNull LinearLayout layoutFollower, @NonNull RankLevelBinding layoutLevelRank1,
      @NonNull RankLevelBinding layoutLevelRank2, @NonNull LinearLayout layoutTop,
      @NonNull LinearLayout mLiFollow, @NonNull ConstraintLayout mLive,
      @NonNull ScrollView mScrollView, @NonNull CustomItemPersonView manual,
      @NonNull CustomItemPersonView meDiary, @NonNull ConstraintLayout meTicket,
      @NonNull ConstraintLayout mean, @NonNull ConstraintLayout mission, @NonNull TextView money,
      @NonNull TextView name, @NonNull TextView nameReward, @NonNull CustomItemPersonView notify,
      @NonNull TextView pointReward, @NonNull TextView pointSliver, @NonNull TextView pointTicket,
      @NonNull ConstraintLayout rankLevel, @NonNull CustomItemPersonView ranking,
      @NonNull ImageView ratingStar, @NonNull CustomItemPersonView rules,
      @NonNull CustomItemPersonView setting, @NonNull CustomItemPersonView settingVJ,
      @NonNull CustomItemPersonView settingVjChat, @NonNull ImageView show, @NonNull ImageView show3,
      @NonNull ImageView show4, @NonNull ImageView show5, @NonNull ImageView showGameCenter,
      @NonNull ImageView showGameCenterNext, @NonNull ImageView showMission,
      @NonNull ImageView showMissionGift, @NonNull ImageView showRankLevelNext,
      @NonNull ImageView showTicket, @NonNull ImageView showmLive,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull TextView textView29, @NonNull TextView textViewGame,
      @NonNull ConstraintLayout time, @NonNull TextView total, @NonNull TextView totalCoupon,
      @NonNull TextView totalTicket, @NonNull TableRow trName, @NonNull TextView tvCoupon,
      @NonNull TextView tvDescribe, @NonNull TextView tvFixStatus, @NonNull TextView tvRankLevel,
      @NonNull TextView tvShop, @NonNull TextView tvTime, @NonNull TextView tvTimeTitle,
      @NonNull TextView uid, @NonNull TextView vip, @NonNull CustomItemPersonView withdraw) {
    // Each assignment stores a reference, not a copy; the views stay owned by the inflated tree,
    // and the binding keeps that whole tree reachable for as long as the binding itself is
    // referenced.
    this.rootView = rootView;
    this.FlPic = FlPic;
    this.attestation = attestation;
    this.black_list = black_list;
    this.btnQrCode = btnQrCode;
    this.btnReward = btnReward;
    this.btnShop = btnShop;
    this.btnSliver = btnSliver;
    this.btnVip = btnVip;
    this.concern = concern;
    this.concernList = concernList;
    this.contactLine = contactLine;
    this.coupon = coupon;
    this.describe = describe;
    this.documentsVJ = documentsVJ;
    this.edit = edit;
    this.fans = fans;
    this.fansX = fansX;
    this.feedBack = feedBack;
    this.fixStatus = fixStatus;
    this.follow = follow;
    this.followList = followList;
    this.followUS = followUS;
    this.followX = followX;
    this.frameLayout = frameLayout;
    this.gameCenter = gameCenter;
    this.gradeList = gradeList;
    // Stores the nested binding, not the included view; the included view itself is that binding's
    // root.
    this.headerBanner = headerBanner;
    this.icon = icon;
    this.icon1 = icon1;
    this.icon1Ticket = icon1Ticket;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.image = image;
    this.image1 = image1;
    this.imageGameCenter = imageGameCenter;
    this.imageMission = imageMission;
    this.imageRankLevel = imageRankLevel;
    this.imageView18 = imageView18;
    this.imagemLive = imagemLive;
    this.imgBgCover = imgBgCover;
    this.imgFans = imgFans;
    this.imgFollow = imgFollow;
    this.imgNotificationGame = imgNotificationGame;
    this.imgNotificationMission = imgNotificationMission;
    this.imgStar = imgStar;
    this.imgStatus = imgStatus;
    this.imgVip = imgVip;
    this.imgVip2 = imgVip2;
    this.imgVipRank = imgVipRank;
    this.ivTime = ivTime;
    this.layoutFixStatus = layoutFixStatus;
    this.layoutFollow = layoutFollow;
    this.layoutFollower = layoutFollower;
    // The two rank-level bindings are stored separately, so the first argument in bind always
    // feeds layoutLevelRank1 and the second always feeds layoutLevelRank2.
    this.layoutLevelRank1 = layoutLevelRank1;
    this.layoutLevelRank2 = layoutLevelRank2;
    this.layoutTop = layoutTop;
    this.mLiFollow = mLiFollow;
    this.mLive = mLive;
    this.mScrollView = mScrollView;
    this.manual = manual;
    this.meDiary = meDiary;
    this.meTicket = meTicket;
    this.mean = mean;
    this.mission = mission;
    this.money = money;
    this.name = name;
    this.nameReward = nameReward;
    this.notify = notify;
    this.pointReward = pointReward;
    this.pointSliver = pointSliver;
    this.pointTicket = pointTicket;
    this.rankLevel = rankLevel;
    this.ranking = ranking;
    this.ratingStar = ratingStar;
    this.rules = rules;
    this.setting = setting;
    this.settingVJ = settingVJ;
    this.settingVjChat = settingVjChat;
    this.show = show;
    this.show3 = show3;
    this.show4 = show4;
    this.show5 = show5;
    this.showGameCenter = showGameCenter;
    this.showGameCenterNext = showGameCenterNext;
    this.showMission = showMission;
    this.showMissionGift = showMissionGift;
    this.showRankLevelNext = showRankLevelNext;
    this.showTicket = showTicket;
    this.showmLive = showmLive;
    this.smartRefreshLayout = smartRefreshLayout;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView29 = textView29;
    this.textViewGame = textViewGame;
    this.time = time;
    this.total = total;
    this.totalCoupon = totalCoupon;
    this.totalTicket = totalTicket;
    this.trName = trName;
    this.tvCoupon = tvCoupon;
    this.tvDescribe = tvDescribe;
    this.tvFixStatus = tvFixStatus;
    this.tvRankLevel = tvRankLevel;
    this.tvShop = tvShop;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.uid = uid;
    this.vip = vip;
    this.withdraw = withdraw;
  }

  /**
   * Returns the same FrameLayout on every call; for an instance built through inflate this is the
   * freshly inflated root of fragment_person.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent, the root gets no parent-derived
   * layout params and is not attached to any view.
   */
  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView directly on it.
   */
  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the layout root itself
    // rather than parent. parent is still passed, so the root's layout attributes are resolved
    // against it. The view is attached only by the explicit step below.
    View root = inflater.inflate(R.layout.fragment_person, parent, false);
    // Attaching happens before bind, so the root is already inside parent while the lookups run;
    // when attachToParent is false, the caller decides where the root goes.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so inflated and caller-supplied roots go through the same
    // lookups and the same failure handling.
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout whose descendants carry every required ID.
   * ViewBindings.findChildViewById searches only the children of rootView and their subtrees, and
   * returns null when rootView is not a ViewGroup. In that case the first lookup already fails.
   */
  @NonNull
  public static FragmentPersonBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure code after it can still read which ID was
    // being looked up when the block was left.
    int id;
    // A labeled block used as a single exit: every failed null check breaks to the code after it,
    // and only a complete run reaches the return inside. The label shares the name missingId with
    // a String local below; labels and variables live in separate namespaces, so both are legal.
    missingId: {
      // Each step sets id before its lookup, so after a break id names the view that was not
      // found. For example, if R.id.FlPic is absent, the block exits here, id still holds
      // R.id.FlPic, and the exception message names that resource.
      id = R.id.FlPic;
      // The generic result type is inferred from the local's declared type. A view of an
      // incompatible class therefore fails on this assignment with ClassCastException, which skips
      // the missing-view message entirely.
      FrameLayout FlPic = ViewBindings.findChildViewById(rootView, id);
      if (FlPic == null) {
        break missingId;
      }

      id = R.id.attestation;
      ConstraintLayout attestation = ViewBindings.findChildViewById(rootView, id);
      if (attestation == null) {
        break missingId;
      }

      id = R.id.black_list;
      CustomItemPersonView black_list = ViewBindings.findChildViewById(rootView, id);
      if (black_list == null) {
        break missingId;
      }

      id = R.id.btnQrCode;
      Button btnQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnQrCode == null) {
        break missingId;
      }

      id = R.id.btnReward;
      ConstraintLayout btnReward = ViewBindings.findChildViewById(rootView, id);
      if (btnReward == null) {
        break missingId;
      }

      id = R.id.btnShop;
      LinearLayout btnShop = ViewBindings.findChildViewById(rootView, id);
      if (btnShop == null) {
        break missingId;
      }

      id = R.id.btnSliver;
      ConstraintLayout btnSliver = ViewBindings.findChildViewById(rootView, id);
      if (btnSliver == null) {
        break missingId;
      }

      id = R.id.btnVip;
      LinearLayout btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.concern;
      TextView concern = ViewBindings.findChildViewById(rootView, id);
      if (concern == null) {
        break missingId;
      }

      // A snake_case ID is read into a camelCase local, here concern_list into concernList; the
      // same holds for feed_back, fix_status, follow_list and others below.
      id = R.id.concern_list;
      ConstraintLayout concernList = ViewBindings.findChildViewById(rootView, id);
      if (concernList == null) {
        break missingId;
      }

      id = R.id.contactLine;
      CustomItemPersonView contactLine = ViewBindings.findChildViewById(rootView, id);
      if (contactLine == null) {
        break missingId;
      }

      id = R.id.coupon;
      LinearLayout coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.describe;
      TextView describe = ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.documentsVJ;
      CustomItemPersonView documentsVJ = ViewBindings.findChildViewById(rootView, id);
      if (documentsVJ == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.fans;
      TextView fans = ViewBindings.findChildViewById(rootView, id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.fansX;
      TextView fansX = ViewBindings.findChildViewById(rootView, id);
      if (fansX == null) {
        break missingId;
      }

      id = R.id.feed_back;
      CustomItemPersonView feedBack = ViewBindings.findChildViewById(rootView, id);
      if (feedBack == null) {
        break missingId;
      }

      id = R.id.fix_status;
      CustomItemPersonView fixStatus = ViewBindings.findChildViewById(rootView, id);
      if (fixStatus == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.follow_list;
      CustomItemPersonView followList = ViewBindings.findChildViewById(rootView, id);
      if (followList == null) {
        break missingId;
      }

      id = R.id.followUS;
      CustomItemPersonView followUS = ViewBindings.findChildViewById(rootView, id);
      if (followUS == null) {
        break missingId;
      }

      id = R.id.followX;
      TextView followX = ViewBindings.findChildViewById(rootView, id);
      if (followX == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.game_center;
      ConstraintLayout gameCenter = ViewBindings.findChildViewById(rootView, id);
      if (gameCenter == null) {
        break missingId;
      }

      id = R.id.grade_list;
      CustomItemPersonView gradeList = ViewBindings.findChildViewById(rootView, id);
      if (gradeList == null) {
        break missingId;
      }

      // Included layouts are fetched as plain View first and wrapped afterward. The null check
      // must come before the wrap, so a missing include produces this class's own message naming
      // header_banner.
      id = R.id.header_banner;
      View headerBanner = ViewBindings.findChildViewById(rootView, id);
      if (headerBanner == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and can throw its own missing-view exception. That
      // message names an ID inside the included layout, not header_banner.
      HeaderBannerBinding binding_headerBanner = HeaderBannerBinding.bind(headerBanner);

      // One of three IDs here read from a different package's R class, with image and time being
      // the others. Only the numeric value matters to the lookup, which still searches rootView's
      // descendants.
      id = cn.nodemedia.R.id.icon;
      CircularImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon1Ticket;
      ImageView icon1Ticket = ViewBindings.findChildViewById(rootView, id);
      if (icon1Ticket == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      // Same foreign R class as icon; the local is a plain ImageView, so any ImageView subclass at
      // this ID is accepted.
      id = cn.nodemedia.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_game_center;
      ImageView imageGameCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageGameCenter == null) {
        break missingId;
      }

      id = R.id.image_mission;
      ImageView imageMission = ViewBindings.findChildViewById(rootView, id);
      if (imageMission == null) {
        break missingId;
      }

      id = R.id.image_rank_level;
      ImageView imageRankLevel = ViewBindings.findChildViewById(rootView, id);
      if (imageRankLevel == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imagemLive;
      ImageView imagemLive = ViewBindings.findChildViewById(rootView, id);
      if (imagemLive == null) {
        break missingId;
      }

      id = R.id.imgBgCover;
      ImageView imgBgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBgCover == null) {
        break missingId;
      }

      id = R.id.img_fans;
      ImageView imgFans = ViewBindings.findChildViewById(rootView, id);
      if (imgFans == null) {
        break missingId;
      }

      id = R.id.img_follow;
      ImageView imgFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.imgNotificationGame;
      ImageView imgNotificationGame = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationGame == null) {
        break missingId;
      }

      id = R.id.imgNotificationMission;
      ImageView imgNotificationMission = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationMission == null) {
        break missingId;
      }

      id = R.id.img_star;
      ImageView imgStar = ViewBindings.findChildViewById(rootView, id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      // R.id.imgVip is stored in imgVip2 because the name imgVip already holds the view found at
      // R.id.img_vip above; mixing the two up would bind the wrong view without any error.
      id = R.id.imgVip;
      ImageView imgVip2 = ViewBindings.findChildViewById(rootView, id);
      if (imgVip2 == null) {
        break missingId;
      }

      id = R.id.img_vip_rank;
      ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = R.id.ivTime;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.layout_fix_status;
      LinearLayout layoutFixStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutFixStatus == null) {
        break missingId;
      }

      id = R.id.layout_follow;
      LinearLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.layout_follower;
      LinearLayout layoutFollower = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollower == null) {
        break missingId;
      }

      // First of two rank-level includes. Each gets its own RankLevelBinding, so a missing child
      // inside either include is reported by RankLevelBinding.bind, not by this block.
      id = R.id.layout_level_rank_1;
      View layoutLevelRank1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelRank1 == null) {
        break missingId;
      }
      RankLevelBinding binding_layoutLevelRank1 = RankLevelBinding.bind(layoutLevelRank1);

      // The second include is looked up and wrapped independently of the first. If only this one
      // is missing, the break reports R.id.layout_level_rank_2 after the first wrap has already
      // succeeded.
      id = R.id.layout_level_rank_2;
      View layoutLevelRank2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelRank2 == null) {
        break missingId;
      }
      RankLevelBinding binding_layoutLevelRank2 = RankLevelBinding.bind(layoutLevelRank2);

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.mLiFollow;
      LinearLayout mLiFollow = ViewBindings.findChildViewById(rootView, id);
      if (mLiFollow == null) {
        break missingId;
      }

      id = R.id.mLive;
      ConstraintLayout mLive = ViewBindings.findChildViewById(rootView, id);
      if (mLive == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      ScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.manual;
      CustomItemPersonView manual = ViewBindings.findChildViewById(rootView, id);
      if (manual == null) {
        break missingId;
      }

      id = R.id.me_diary;
      CustomItemPersonView meDiary = ViewBindings.findChildViewById(rootView, id);
      if (meDiary == null) {
        break missingId;
      }

      id = R.id.meTicket;
      ConstraintLayout meTicket = ViewBindings.findChildViewById(rootView, id);
      if (meTicket == null) {
        break missingId;
      }

      id = R.id.mean;
      ConstraintLayout mean = ViewBindings.findChildViewById(rootView, id);
      if (mean == null) {
        break missingId;
      }

      id = R.id.mission;
      ConstraintLayout mission = ViewBindings.findChildViewById(rootView, id);
      if (mission == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_reward;
      TextView nameReward = ViewBindings.findChildViewById(rootView, id);
      if (nameReward == null) {
        break missingId;
      }

      id = R.id.notify;
      CustomItemPersonView notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      id = R.id.point_reward;
      TextView pointReward = ViewBindings.findChildViewById(rootView, id);
      if (pointReward == null) {
        break missingId;
      }

      id = R.id.point_sliver;
      TextView pointSliver = ViewBindings.findChildViewById(rootView, id);
      if (pointSliver == null) {
        break missingId;
      }

      id = R.id.pointTicket;
      TextView pointTicket = ViewBindings.findChildViewById(rootView, id);
      if (pointTicket == null) {
        break missingId;
      }

      id = R.id.rank_level;
      ConstraintLayout rankLevel = ViewBindings.findChildViewById(rootView, id);
      if (rankLevel == null) {
        break missingId;
      }

      id = R.id.ranking;
      CustomItemPersonView ranking = ViewBindings.findChildViewById(rootView, id);
      if (ranking == null) {
        break missingId;
      }

      id = R.id.rating_star;
      ImageView ratingStar = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar == null) {
        break missingId;
      }

      id = R.id.rules;
      CustomItemPersonView rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      id = R.id.setting;
      CustomItemPersonView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.settingVJ;
      CustomItemPersonView settingVJ = ViewBindings.findChildViewById(rootView, id);
      if (settingVJ == null) {
        break missingId;
      }

      id = R.id.setting_vj_chat;
      CustomItemPersonView settingVjChat = ViewBindings.findChildViewById(rootView, id);
      if (settingVjChat == null) {
        break missingId;
      }

      id = R.id.show;
      ImageView show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = R.id.show3;
      ImageView show3 = ViewBindings.findChildViewById(rootView, id);
      if (show3 == null) {
        break missingId;
      }

      id = R.id.show4;
      ImageView show4 = ViewBindings.findChildViewById(rootView, id);
      if (show4 == null) {
        break missingId;
      }

      id = R.id.show5;
      ImageView show5 = ViewBindings.findChildViewById(rootView, id);
      if (show5 == null) {
        break missingId;
      }

      id = R.id.show_game_center;
      ImageView showGameCenter = ViewBindings.findChildViewById(rootView, id);
      if (showGameCenter == null) {
        break missingId;
      }

      id = R.id.show_game_center_next;
      ImageView showGameCenterNext = ViewBindings.findChildViewById(rootView, id);
      if (showGameCenterNext == null) {
        break missingId;
      }

      id = R.id.show_mission;
      ImageView showMission = ViewBindings.findChildViewById(rootView, id);
      if (showMission == null) {
        break missingId;
      }

      id = R.id.show_mission_gift;
      ImageView showMissionGift = ViewBindings.findChildViewById(rootView, id);
      if (showMissionGift == null) {
        break missingId;
      }

      id = R.id.show_rank_level_next;
      ImageView showRankLevelNext = ViewBindings.findChildViewById(rootView, id);
      if (showRankLevelNext == null) {
        break missingId;
      }

      id = R.id.showTicket;
      ImageView showTicket = ViewBindings.findChildViewById(rootView, id);
      if (showTicket == null) {
        break missingId;
      }

      id = R.id.showmLive;
      ImageView showmLive = ViewBindings.findChildViewById(rootView, id);
      if (showmLive == null) {
        break missingId;
      }

      // The library view is looked up like any other; only the inferred cast to SmartRefreshLayout
      // differs, and it throws if the view at this ID is some other class.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView_game;
      TextView textViewGame = ViewBindings.findChildViewById(rootView, id);
      if (textViewGame == null) {
        break missingId;
      }

      // Third ID from the other package's R class; the local is typed ConstraintLayout, so the
      // view found must be a ConstraintLayout or subclass.
      id = cn.nodemedia.R.id.time;
      ConstraintLayout time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.totalCoupon;
      TextView totalCoupon = ViewBindings.findChildViewById(rootView, id);
      if (totalCoupon == null) {
        break missingId;
      }

      id = R.id.totalTicket;
      TextView totalTicket = ViewBindings.findChildViewById(rootView, id);
      if (totalTicket == null) {
        break missingId;
      }

      id = R.id.trName;
      TableRow trName = ViewBindings.findChildViewById(rootView, id);
      if (trName == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_fix_status;
      TextView tvFixStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFixStatus == null) {
        break missingId;
      }

      id = R.id.tv_rank_level;
      TextView tvRankLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvRankLevel == null) {
        break missingId;
      }

      id = R.id.tvShop;
      TextView tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.uid;
      TextView uid = ViewBindings.findChildViewById(rootView, id);
      if (uid == null) {
        break missingId;
      }

      id = R.id.vip;
      TextView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // Last required lookup. Getting past its check means every required view and all three
      // included bindings exist, and the binding can be built.
      id = R.id.withdraw;
      CustomItemPersonView withdraw = ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root that is not a FrameLayout throws
      // ClassCastException here, after all lookups have succeeded. Arguments are positional and
      // follow the constructor's parameter order exactly.
      return new FragmentPersonBinding((FrameLayout) rootView, FlPic, attestation, black_list,
          btnQrCode, btnReward, btnShop, btnSliver, btnVip, concern, concernList, contactLine,
          coupon, describe, documentsVJ, edit, fans, fansX, feedBack, fixStatus, follow, followList,
          followUS, followX, frameLayout, gameCenter, gradeList, binding_headerBanner, icon, icon1,
          icon1Ticket, icon2, icon3, icon4, image, image1, imageGameCenter, imageMission,
          imageRankLevel, imageView18, imagemLive, imgBgCover, imgFans, imgFollow,
          imgNotificationGame, imgNotificationMission, imgStar, imgStatus, imgVip, imgVip2,
          imgVipRank, ivTime, layoutFixStatus, layoutFollow, layoutFollower, binding_layoutLevelRank1,
          binding_layoutLevelRank2, layoutTop, mLiFollow, mLive, mScrollView, manual, meDiary,
          meTicket, mean, mission, money, name, nameReward, notify, pointReward, pointSliver,
          pointTicket, rankLevel, ranking, ratingStar, rules, setting, settingVJ, settingVjChat,
          show, show3, show4, show5, showGameCenter, showGameCenterNext, showMission, showMissionGift,
          showRankLevelNext, showTicket, showmLive, smartRefreshLayout, textView18, textView19,
          textView29, textViewGame, time, total, totalCoupon, totalTicket, trName, tvCoupon,
          tvDescribe, tvFixStatus, tvRankLevel, tvShop, tvTime, tvTimeTitle, uid, vip, withdraw);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name in the
    // form package:id/entry; an ID unknown to these resources makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported. For example, if both btnVip and
    // withdraw are absent, the message names btnVip, and withdraw surfaces only after btnVip is
    // restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
