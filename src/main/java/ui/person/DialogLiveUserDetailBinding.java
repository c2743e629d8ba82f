/*
 * Wraps an inflated dialog_live_user_detail tree and holds typed references to the card's header,
 * counters, loading and error views, the follow, message, mention and reward actions, the image
 * preview and the nested level badge. bind resolves thirty child ids one after another inside a
 * single labelled block. A missing one breaks out to the code that throws, and only when every
 * lookup succeeds is the private constructor reached. Two fields are aliases rather than lookups
 * of their own, so fewer distinct views are held than there are fields.
 */
package ui.person;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.callgo.R;

/**
 * The views of R.layout.dialog_live_user_detail, the user card of a live room. The "more" button
 * R.id.layoutReport is both reportLayout and moreIcon; dialogLayout is the root (R.id.dialog_live_view_user).
 */
public final class DialogLiveUserDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogLayout;

  @NonNull
  public final LinearLayout manageLayout;

  /**
   * Bound from R.id.layoutBlock as a TextView, not a container, despite the Layout suffix.
   */
  @NonNull
  public final TextView blockLayout;

  @NonNull
  public final TextView reportLayout;

  /**
   * Shares its object with reportLayout, so a click listener set through one replaces a listener
   * set through the other, and hiding one hides both.
   */
  @NonNull
  public final TextView moreIcon;

  /**
   * Found by R.id.icon.
   */
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ImageView vipRankImage;

  @NonNull
  public final ImageView ratingImage;

  /**
   * Found by R.id.uid.
   */
  @NonNull
  public final TextView userIdText;

  @NonNull
  public final TextView describeText;

  @NonNull
  public final TextView followNumText;

  @NonNull
  public final TextView fansNumText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorText;

  /**
   * Found by R.id.layout_concern; followIcon and followText come from img_follow and tv_follow.
   */
  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final ImageView followIcon;

  @NonNull
  public final TextView followText;

  /**
   * Found by R.id.details_msg, with messageIcon and messageText from img_msg and tv_msg.
   */
  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final TextView messageText;

  /**
   * Found by R.id.layout_ta, with mentionIcon and mentionText from img_ta and tv_ta.
   */
  @NonNull
  public final LinearLayout mentionLayout;

  @NonNull
  public final ImageView mentionIcon;

  @NonNull
  public final TextView mentionText;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final ImageView previewImage;

  /**
   * A TextView, found by R.id.btn_image_close.
   */
  @NonNull
  public final TextView btnImageClose;

  /**
   * A nested binding over the view found at R.id.layout_level, not a view itself; the badge's
   * children are reached through its own fields.
   */
  @NonNull
  public final RankLevelBinding levelRank;

  /**
   * Stores each argument unchanged. The argument order must match the single call at the end of
   * bind: many neighbouring parameters share a type, so a swap would still compile and quietly
   * point a field at the wrong view.
   */
  private DialogLiveUserDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout dialogLayout, @NonNull LinearLayout manageLayout, @NonNull TextView blockLayout, @NonNull TextView reportLayout, @NonNull TextView moreIcon, @NonNull ImageView avatarImage, @NonNull ImageView lockIcon, @NonNull TextView userNameText, @NonNull ImageView vipIcon, @NonNull ImageView vipRankImage, @NonNull ImageView ratingImage, @NonNull TextView userIdText, @NonNull TextView describeText, @NonNull TextView followNumText, @NonNull TextView fansNumText, @NonNull ProgressBar progressBar, @NonNull LinearLayout errorLayout, @NonNull TextView errorText, @NonNull LinearLayout followLayout, @NonNull ImageView followIcon, @NonNull TextView followText, @NonNull LinearLayout messageLayout, @NonNull ImageView messageIcon, @NonNull TextView messageText, @NonNull LinearLayout mentionLayout, @NonNull ImageView mentionIcon, @NonNull TextView mentionText, @NonNull LinearLayout rewardLayout, @NonNull FrameLayout previewLayout, @NonNull ImageView previewImage, @NonNull TextView btnImageClose, @NonNull RankLevelBinding levelRank) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.manageLayout = manageLayout;
    this.blockLayout = blockLayout;
    this.reportLayout = reportLayout;
    this.moreIcon = moreIcon;
    this.avatarImage = avatarImage;
    this.lockIcon = lockIcon;
    this.userNameText = userNameText;
    this.vipIcon = vipIcon;
    this.vipRankImage = vipRankImage;
    this.ratingImage = ratingImage;
    this.userIdText = userIdText;
    this.describeText = describeText;
    this.followNumText = followNumText;
    this.fansNumText = fansNumText;
    this.progressBar = progressBar;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.followLayout = followLayout;
    this.followIcon = followIcon;
    this.followText = followText;
    this.messageLayout = messageLayout;
    this.messageIcon = messageIcon;
    this.messageText = messageText;
    this.mentionLayout = mentionLayout;
    this.mentionIcon = mentionIcon;
    this.mentionText = mentionText;
    this.rewardLayout = rewardLayout;
    this.previewLayout = previewLayout;
    this.previewImage = previewImage;
    this.btnImageClose = btnImageClose;
    this.levelRank = levelRank;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done separately below and
    // only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_live_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveUserDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout fails with ClassCastException
      // before a single id is checked. Because it is never looked up, dialogLayout can never be
      // the id named in the missing-view message.
      FrameLayout dialogLayout = (FrameLayout) rootView;

      id = R.id.layout_manage;
      LinearLayout manageLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageLayout == null) {
        break missingId;
      }

      id = R.id.layoutBlock;
      TextView blockLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockLayout == null) {
        break missingId;
      }

      id = R.id.layoutReport;
      TextView reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      // No second lookup is made, so a missing layoutReport is reported once, under that id, and
      // moreIcon can never fail on its own.
      TextView moreIcon = reportLayout;

      // From here the ids differ from the field names (icon feeds avatarImage, uid feeds
      // userIdText), so search the layout by id, not by field name, when changing a view.
      id = R.id.icon;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.img_lock;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.img_vip_rank;
      ImageView vipRankImage = ViewBindings.findChildViewById(rootView, id);
      if (vipRankImage == null) {
        break missingId;
      }

      id = R.id.img_rating;
      ImageView ratingImage = ViewBindings.findChildViewById(rootView, id);
      if (ratingImage == null) {
        break missingId;
      }

      id = R.id.uid;
      TextView userIdText = ViewBindings.findChildViewById(rootView, id);
      if (userIdText == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView describeText = ViewBindings.findChildViewById(rootView, id);
      if (describeText == null) {
        break missingId;
      }

      id = R.id.tv_follow_num;
      TextView followNumText = ViewBindings.findChildViewById(rootView, id);
      if (followNumText == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView fansNumText = ViewBindings.findChildViewById(rootView, id);
      if (fansNumText == null) {
        break missingId;
      }

      // progressBar, errorLayout and errorText are all required, so the layout must keep its
      // loading and error views even if they start hidden; removing one makes every bind throw.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.layout_error;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.layout_concern;
      LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.img_follow;
      ImageView followIcon = ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.details_msg;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.img_msg;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.layout_ta;
      LinearLayout mentionLayout = ViewBindings.findChildViewById(rootView, id);
      if (mentionLayout == null) {
        break missingId;
      }

      id = R.id.img_ta;
      ImageView mentionIcon = ViewBindings.findChildViewById(rootView, id);
      if (mentionIcon == null) {
        break missingId;
      }

      id = R.id.tv_ta;
      TextView mentionText = ViewBindings.findChildViewById(rootView, id);
      if (mentionText == null) {
        break missingId;
      }

      id = R.id.layout_reward;
      LinearLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      FrameLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.img_preview;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.btn_image_close;
      TextView btnImageClose = ViewBindings.findChildViewById(rootView, id);
      if (btnImageClose == null) {
        break missingId;
      }

      // The badge is located last and only then bound by RankLevelBinding.bind. A missing
      // layout_level is named by this method's exception, while any failure inside the badge's own
      // binding comes from that nested bind.
      id = R.id.layout_level;
      View levelRankView = ViewBindings.findChildViewById(rootView, id);
      if (levelRankView == null) {
        break missingId;
      }
      RankLevelBinding levelRank = RankLevelBinding.bind(levelRankView);

      // dialogLayout and the cast rootView are the same object, and reportLayout and moreIcon are
      // the same object, so each pair is passed twice.
      return new DialogLiveUserDetailBinding((FrameLayout) rootView, dialogLayout, manageLayout, blockLayout, reportLayout, moreIcon, avatarImage, lockIcon, userNameText, vipIcon, vipRankImage, ratingImage, userIdText, describeText, followNumText, fansNumText, progressBar, errorLayout, errorText, followLayout, followIcon, followText, messageLayout, messageIcon, messageText, mentionLayout, mentionIcon, mentionText, rewardLayout, previewLayout, previewImage, btnImageClose, levelRank);
    }
    // Example: if every lookup up to tv_fans_num succeeds but progress_bar is absent, id holds
    // R.id.progress_bar, and the message ends with its resource name in the form
    // package:id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
