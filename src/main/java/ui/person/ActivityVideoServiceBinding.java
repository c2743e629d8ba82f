/*
 * Builds a typed holder for the call screen's views from R.layout.activity_video_service, either
 * by inflating it or by binding an existing root. Both inflate overloads end in bind, which checks
 * about fifty ids in a fixed order and throws a NullPointerException naming the first one that is
 * absent. The two includes are not kept as views but passed on to LayoutBalanceBinding.bind and
 * LayoutGiftTimesBinding.bind, and those bindings are stored instead. Only bind can reach the
 * private constructor, so a returned instance always has every field set to a view or binding that
 * was found.
 */
package ui.person;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.callgo.R;
import com.telteto.vgame.view.RewardLayout;

/**
 * Holds the views of R.layout.activity_video_service (the call screen), with the bindings of its two
 * includes, layout_balance and layout_gift_times. Written by hand in the style of FragmentPersonBinding.
 */
public final class ActivityVideoServiceBinding implements ViewBinding {
  /**
   * The FrameLayout returned by getRoot; bind casts its argument to this type only after all
   * lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvSmallVideo;

  @NonNull
  public final FrameLayout flBigVideo;

  @NonNull
  public final FrameLayout flGiftAnimation;

  @NonNull
  public final FrameLayout flSmallVideo;

  /**
   * Looked up by R.id.frame_view_jackpot_coupon; each field name here is its id with underscores
   * turned to camel case.
   */
  @NonNull
  public final FrameLayout frameViewJackpotCoupon;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarBlur;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivBeautyState;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivHangUp;

  @NonNull
  public final ImageView ivMicrophone;

  @NonNull
  public final ImageView ivRefuse;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipRank;

  @NonNull
  public final ImageView ivVipRankSmall;

  @NonNull
  public final ImageView ivVipSmall;

  @NonNull
  public final ImageView ivWatermark;

  /**
   * Holds the binding of the include found under R.id.layout_balance rather than the view itself,
   * so the include's inner views are reached through this object.
   */
  @NonNull
  public final LayoutBalanceBinding layoutBalance;

  /**
   * Like layoutBalance, this is the binding built from the view under R.id.layout_gift_times.
   */
  @NonNull
  public final LayoutGiftTimesBinding layoutGiftTimes;

  @NonNull
  public final LinearLayout llBannerDetail;

  @NonNull
  public final LinearLayout llBeauty;

  @NonNull
  public final LinearLayout llBeautyPanel;

  @NonNull
  public final LinearLayout llBlur;

  @NonNull
  public final LinearLayout llBottomActions;

  @NonNull
  public final LinearLayout llCouponInfo;

  @NonNull
  public final LinearLayout llDeduct;

  @NonNull
  public final LinearLayout llIncomingActions;

  @NonNull
  public final LinearLayout llMicrophone;

  @NonNull
  public final LinearLayout llPipMode;

  @NonNull
  public final LinearLayout llTopInfo;

  @NonNull
  public final LinearLayout llWaiting;

  /**
   * A RewardLayout from com.telteto.vgame.view; bind checks only that a view with
   * R.id.reward_layout exists and is of this class.
   */
  @NonNull
  public final RewardLayout rewardLayout;

  /**
   * The only RelativeLayout held; a view of another class under R.id.rl_big_video makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlBigVideo;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCallPrice;

  @NonNull
  public final TextView tvCallStatus;

  @NonNull
  public final TextView tvCallerName;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvMarquee;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  /**
   * Many parameters share a type (18 ImageViews, 12 LinearLayouts, 10 TextViews), so a swap
   * between neighbours would still compile and store views in the wrong fields; the order must
   * match the call at the end of bind exactly.
   */
  private ActivityVideoServiceBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvSmallVideo,
      @NonNull FrameLayout flBigVideo,
      @NonNull FrameLayout flGiftAnimation,
      @NonNull FrameLayout flSmallVideo,
      @NonNull FrameLayout frameViewJackpotCoupon,
      @NonNull ImageView ivAccept,
      @NonNull ImageView ivAvatar,
      @NonNull ImageView ivAvatarBlur,
      @NonNull ImageView ivBanner,
      @NonNull ImageView ivBeautyState,
      @NonNull ImageView ivBlur,
      @NonNull ImageView ivCoupon,
      @NonNull ImageView ivFollow,
      @NonNull ImageView ivGift,
      @NonNull ImageView ivHangUp,
      @NonNull ImageView ivMicrophone,
      @NonNull ImageView ivRefuse,
      @NonNull ImageView ivSwitchCamera,
      @NonNull ImageView ivVip,
      @NonNull ImageView ivVipRank,
      @NonNull ImageView ivVipRankSmall,
      @NonNull ImageView ivVipSmall,
      @NonNull ImageView ivWatermark,
      @NonNull LayoutBalanceBinding layoutBalance,
      @NonNull LayoutGiftTimesBinding layoutGiftTimes,
      @NonNull LinearLayout llBannerDetail,
      @NonNull LinearLayout llBeauty,
      @NonNull LinearLayout llBeautyPanel,
      @NonNull LinearLayout llBlur,
      @NonNull LinearLayout llBottomActions,
      @NonNull LinearLayout llCouponInfo,
      @NonNull LinearLayout llDeduct,
      @NonNull LinearLayout llIncomingActions,
      @NonNull LinearLayout llMicrophone,
      @NonNull LinearLayout llPipMode,
      @NonNull LinearLayout llTopInfo,
      @NonNull LinearLayout llWaiting,
      @NonNull RewardLayout rewardLayout,
      @NonNull RelativeLayout rlBigVideo,
      @NonNull TextView tvBalance,
      @NonNull TextView tvCallPrice,
      @NonNull TextView tvCallStatus,
      @NonNull TextView tvCallerName,
      @NonNull TextView tvCoupon,
      @NonNull TextView tvFollow,
      @NonNull TextView tvMarquee,
      @NonNull TextView tvNotice,
      @NonNull TextView tvUserId,
      @NonNull TextView tvUserName) {
    // Each field is assigned once here and never again, since all of them are final.
    this.rootView = rootView;
    this.cvSmallVideo = cvSmallVideo;
    this.flBigVideo = flBigVideo;
    this.flGiftAnimation = flGiftAnimation;
    this.flSmallVideo = flSmallVideo;
    this.frameViewJackpotCoupon = frameViewJackpotCoupon;
    this.ivAccept = ivAccept;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBlur = ivAvatarBlur;
    this.ivBanner = ivBanner;
    this.ivBeautyState = ivBeautyState;
    this.ivBlur = ivBlur;
    this.ivCoupon = ivCoupon;
    this.ivFollow = ivFollow;
    this.ivGift = ivGift;
    this.ivHangUp = ivHangUp;
    this.ivMicrophone = ivMicrophone;
    this.ivRefuse = ivRefuse;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivVip = ivVip;
    this.ivVipRank = ivVipRank;
    this.ivVipRankSmall = ivVipRankSmall;
    this.ivVipSmall = ivVipSmall;
    this.ivWatermark = ivWatermark;
    this.layoutBalance = layoutBalance;
    this.layoutGiftTimes = layoutGiftTimes;
    this.llBannerDetail = llBannerDetail;
    this.llBeauty = llBeauty;
    this.llBeautyPanel = llBeautyPanel;
    this.llBlur = llBlur;
    this.llBottomActions = llBottomActions;
    this.llCouponInfo = llCouponInfo;
    this.llDeduct = llDeduct;
    this.llIncomingActions = llIncomingActions;
    this.llMicrophone = llMicrophone;
    this.llPipMode = llPipMode;
    this.llTopInfo = llTopInfo;
    this.llWaiting = llWaiting;
    this.rewardLayout = rewardLayout;
    this.rlBigVideo = rlBigVideo;
    this.tvBalance = tvBalance;
    this.tvCallPrice = tvCallPrice;
    this.tvCallStatus = tvCallStatus;
    this.tvCallerName = tvCallerName;
    this.tvCoupon = tvCoupon;
    this.tvFollow = tvFollow;
    this.tvMarquee = tvMarquee;
    this.tvNotice = tvNotice;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers can use FrameLayout methods
   * without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build layout
   * params from; use the three-argument form when a parent is known.
   */
  @NonNull
  public static ActivityVideoServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater with attachToRoot false, so it only shapes the root's layout
   * params, and addView does the attaching; attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityVideoServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked in alphabetical order, cv_small_video first and tv_user_name last, and
   * that order decides which id is reported when several are missing.
   */
  @NonNull
  public static ActivityVideoServiceBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it is the id that was missing, and the code
    // after the block reads it.
    int id;
    // Every failed lookup breaks out of this labeled block; the block's last statement returns, so
    // reaching the code after it always means some id was missing.
    missingId: {
      id = R.id.cv_small_video;
      // The lookup's generic result is cast on assignment, so a view with this id but of another
      // class throws ClassCastException here rather than reaching the missing-id path.
      CardView cvSmallVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvSmallVideo == null) {
        break missingId;
      }

      id = R.id.fl_big_video;
      FrameLayout flBigVideo = ViewBindings.findChildViewById(rootView, id);
      if (flBigVideo == null) {
        break missingId;
      }

      id = R.id.fl_gift_animation;
      FrameLayout flGiftAnimation = ViewBindings.findChildViewById(rootView, id);
      if (flGiftAnimation == null) {
        break missingId;
      }

      id = R.id.fl_small_video;
      FrameLayout flSmallVideo = ViewBindings.findChildViewById(rootView, id);
      if (flSmallVideo == null) {
        break missingId;
      }

      id = R.id.frame_view_jackpot_coupon;
      FrameLayout frameViewJackpotCoupon = ViewBindings.findChildViewById(rootView, id);
      if (frameViewJackpotCoupon == null) {
        break missingId;
      }

      id = R.id.iv_accept;
      ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_blur;
      ImageView ivAvatarBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBlur == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_beauty_state;
      ImageView ivBeautyState = ViewBindings.findChildViewById(rootView, id);
      if (ivBeautyState == null) {
        break missingId;
      }

      id = R.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_coupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_hang_up;
      ImageView ivHangUp = ViewBindings.findChildViewById(rootView, id);
      if (ivHangUp == null) {
        break missingId;
      }

      id = R.id.iv_microphone;
      ImageView ivMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophone == null) {
        break missingId;
      }

      id = R.id.iv_refuse;
      ImageView ivRefuse = ViewBindings.findChildViewById(rootView, id);
      if (ivRefuse == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_rank;
      ImageView ivVipRank = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRank == null) {
        break missingId;
      }

      id = R.id.iv_vip_rank_small;
      ImageView ivVipRankSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRankSmall == null) {
        break missingId;
      }

      id = R.id.iv_vip_small;
      ImageView ivVipSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivVipSmall == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.layout_balance;
      // Looked up as a plain View because only the include's binding needs its concrete type; this
      // null check covers the include's root alone.
      View layoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutBalance == null) {
        break missingId;
      }
      // Bound at once, before the remaining lookups, so this inner bind runs even if a later id is
      // missing and bind then throws.
      LayoutBalanceBinding binding_layoutBalance = LayoutBalanceBinding.bind(layoutBalance);

      id = R.id.layout_gift_times;
      View layoutGiftTimes = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftTimes == null) {
        break missingId;
      }
      // As with layout_balance, the inner bind runs before ll_banner_detail and the later ids are
      // checked.
      LayoutGiftTimesBinding binding_layoutGiftTimes = LayoutGiftTimesBinding.bind(layoutGiftTimes);

      id = R.id.ll_banner_detail;
      LinearLayout llBannerDetail = ViewBindings.findChildViewById(rootView, id);
      if (llBannerDetail == null) {
        break missingId;
      }

      id = R.id.ll_beauty;
      LinearLayout llBeauty = ViewBindings.findChildViewById(rootView, id);
      if (llBeauty == null) {
        break missingId;
      }

      id = R.id.ll_beauty_panel;
      LinearLayout llBeautyPanel = ViewBindings.findChildViewById(rootView, id);
      if (llBeautyPanel == null) {
        break missingId;
      }

      id = R.id.ll_blur;
      LinearLayout llBlur = ViewBindings.findChildViewById(rootView, id);
      if (llBlur == null) {
        break missingId;
      }

      id = R.id.ll_bottom_actions;
      LinearLayout llBottomActions = ViewBindings.findChildViewById(rootView, id);
      if (llBottomActions == null) {
        break missingId;
      }

      id = R.id.ll_coupon_info;
      LinearLayout llCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCouponInfo == null) {
        break missingId;
      }

      id = R.id.ll_deduct;
      LinearLayout llDeduct = ViewBindings.findChildViewById(rootView, id);
      if (llDeduct == null) {
        break missingId;
      }

      id = R.id.ll_incoming_actions;
      LinearLayout llIncomingActions = ViewBindings.findChildViewById(rootView, id);
      if (llIncomingActions == null) {
        break missingId;
      }

      id = R.id.ll_microphone;
      LinearLayout llMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (llMicrophone == null) {
        break missingId;
      }

      id = R.id.ll_pip_mode;
      LinearLayout llPipMode = ViewBindings.findChildViewById(rootView, id);
      if (llPipMode == null) {
        break missingId;
      }

      id = R.id.ll_top_info;
      LinearLayout llTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTopInfo == null) {
        break missingId;
      }

      id = R.id.ll_waiting;
      LinearLayout llWaiting = ViewBindings.findChildViewById(rootView, id);
      if (llWaiting == null) {
        break missingId;
      }

      id = R.id.reward_layout;
      // A view of another class under R.id.reward_layout fails the cast on this assignment, not
      // the null check below.
      RewardLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.rl_big_video;
      RelativeLayout rlBigVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlBigVideo == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_call_price;
      TextView tvCallPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPrice == null) {
        break missingId;
      }

      id = R.id.tv_call_status;
      TextView tvCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCallStatus == null) {
        break missingId;
      }

      id = R.id.tv_caller_name;
      TextView tvCallerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCallerName == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_marquee;
      TextView tvMarquee = ViewBindings.findChildViewById(rootView, id);
      if (tvMarquee == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameter list one for one, and the
      // FrameLayout cast on rootView runs only after every lookup has succeeded.
      return new ActivityVideoServiceBinding((FrameLayout) rootView, cvSmallVideo, flBigVideo, flGiftAnimation, flSmallVideo, frameViewJackpotCoupon, ivAccept, ivAvatar, ivAvatarBlur, ivBanner, ivBeautyState, ivBlur, ivCoupon, ivFollow, ivGift, ivHangUp, ivMicrophone, ivRefuse, ivSwitchCamera, ivVip, ivVipRank, ivVipRankSmall, ivVipSmall, ivWatermark, binding_layoutBalance, binding_layoutGiftTimes, llBannerDetail, llBeauty, llBeautyPanel, llBlur, llBottomActions, llCouponInfo, llDeduct, llIncomingActions, llMicrophone, llPipMode, llTopInfo, llWaiting, rewardLayout, rlBigVideo, tvBalance, tvCallPrice, tvCallStatus, tvCallerName, tvCoupon, tvFollow, tvMarquee, tvNotice, tvUserId, tvUserName);
    }
    // If iv_gift and tv_notice are both absent, iv_gift is checked first, so only its resource
    // name is reported; getResourceName throws Resources.NotFoundException for an id the resources
    // do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view gives the same exception type, so only this message tells which view was
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
