/*
 * Shows a full-screen profile card for the one user record passed to the constructor, filling the
 * fields of an inflated view binding from that record inside onCreate. The constructor only stores
 * the context and the record, so the binding stays null until the dialog is first created; that is
 * why most reads are guarded with binding != null. Coded values are turned into display text by
 * helpers: ListSetUtils for list codes, AppUtils for rank, star and level resources,
 * VipBadgeHelper for the badge and gender, and ImageLoader for images. Tapping the root layout or
 * the close image dismisses the dialog.
 */
package app.beauty;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.callgo.R;
import com.telteto.vgame.bean.AuthDetailBean;
import com.telteto.vgame.bean.LoadUpdateBean;

import common.AppUtils;

import config.ApiConfig;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import ui.person.LevelBinding;
import ui.person.UserInfo2Binding;

import util.DateUtil;
import util.ImageLoader;
import util.ListSetUtils;
import util.VipBadgeHelper;

/**
 * Works as its own click listener, but it is registered only on the close image at the end of
 * onCreate.
 */
public final class UserInfoDialog extends Dialog implements View.OnClickListener {

    /**
     * Assigned once in onCreate by inflating the layout; every view this dialog touches is reached
     * through it.
     */
    private UserInfo2Binding binding;
    /**
     * The user record that every field in onCreate reads from; it is set in the constructor and
     * never reassigned.
     */
    private final AuthDetailBean.DataBean data;
    private final Context context;

    /**
     * The dialog2 style resource passed to super gives this dialog its theme.
     */
    public UserInfoDialog(Context mContext, AuthDetailBean.DataBean mData) {
        super(mContext, R.style.dialog2);
        this.context = mContext;
        this.data = mData;
    }

    /**
     * Click target for the root layout; the view argument is ignored, so a tap anywhere that
     * reaches the root dismisses the dialog.
     */
    private static final void dismissDialog(UserInfoDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            int id = v.getId();
            if (id == R.id.imgClose) {
                dismiss();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the back key and outside touches cancel the dialog.
        setCancelable(true);
        // The binding must be inflated before setContentView; if the root were null, checkNotNull
        // would throw a NullPointerException instead of passing null on.
        binding = UserInfo2Binding.inflate(getLayoutInflater());
        RelativeLayout relativeLayout = binding != null ? binding.getRoot() : null;
        Intrinsics.checkNotNull(relativeLayout);
        setContentView(relativeLayout);
        Window window = getWindow();
        if (window != null) {
            // The dialog covers the whole window.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        final UserInfoDialog dialog = UserInfoDialog.this;
        // Gives a second way to close the dialog besides the close image, which goes through
        // onClick.
        relativeLayout.setOnClickListener(view -> dismissDialog(dialog, view));
        //badge vip
        ImageView imgBadgeVip = binding != null ? binding.imgBadgeVip : null;
        Intrinsics.checkNotNull(imgBadgeVip);
        VipBadgeHelper.setVipBadge(imgBadgeVip, data.getIs_vip());
        //vip level
        if (!TextUtils.equals("", data.getVip_rank()) && !TextUtils.equals("0", data.getVip_rank())) {
            String vipRankUrl = AppUtils.getRankResource(data.getVip_rank(), "img");
            ImageView vipRankView = binding != null ? binding.imgVipRank : null;
            Intrinsics.checkNotNull(vipRankView);
            ImageLoader.loadImage(getContext(), vipRankUrl, vipRankView);
            if (binding != null) {
                ImageView imageView = binding.imgVipRank;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
            }

        } else {
            if (binding != null) {
                ImageView imageView = binding.imgVipRank;
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
            }

        }
//set img country
        try {
            // The country code is lower-cased before the flag lookup. If the country is null,
            // toLowerCase throws, and the empty catch leaves the flag image as it was inflated.
            if (binding != null) {
                ImageView imageView = binding.imgCountry;
                if (imageView != null) {
                    Intrinsics.checkNotNull(data);
                    String user_country = data.getUser_country();
                    String countryCode = user_country.toLowerCase();
                    imageView.setImageResource(ApiConfig.getCountryFlag(countryCode));
                }
            }
        } catch (Exception exception) {
        }
        Intrinsics.checkNotNull(data);
        // The star image is always requested, but the check below keeps it visible only for an
        // is_vj of "2".
        ImageLoader.loadImage(getContext(), AppUtils.getRatingStarUrl(data.getRating_star()), binding != null ? binding.imgRatingStar :
                null);
        // TextUtils.equals treats a null is_vj as unequal to "2", so the star is hidden.
        if (TextUtils.equals("2", data != null ? data.getIs_vj() : null)) {
            ImageView imageView = binding != null ? binding.imgRatingStar : null;
            Intrinsics.checkNotNull(imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            ImageView imageView = binding != null ? binding.imgRatingStar : null;
            Intrinsics.checkNotNull(imageView);
            imageView.setVisibility(View.GONE);
        }
//info basic
        TextView userNameView = binding != null ? binding.tvUserName : null;
        if (userNameView != null) {
            userNameView.setText(data.getUser_name());
        }
        TextView userIdView = binding != null ? binding.tvUserId : null;
        if (userIdView != null) {
            userIdView.setText("ID : " + data.getUser_id());
        }
        TextView describeView = binding != null ? binding.tvDescribe : null;
        if (describeView != null) {
            describeView.setText(data.getUser_describe());
        }
        String mTextInfo = "";
        TextView genderView = binding != null ? binding.tvGender : null;
        Intrinsics.checkNotNull(genderView);
        VipBadgeHelper.setGender(getContext(), genderView, data.getUser_sex());

        // Builds the start of the info line from the age and the year label, with a trailing space
        // when an address exists. For example, age 25 with no address gives "25 <year label>".
        // With no birthday and no address it uses the no-information string, and with no birthday
        // but an address it stays empty. The address text itself is never added.
        if (!(TextUtils.isEmpty(data.getUser_birthday()))) {
            if (TextUtils.isEmpty(data.getUser_address())) {
                StringBuilder sb = new StringBuilder();
                sb.append(DateUtil.getAge(data.getUser_birthday()));
                sb.append(' ');
                sb.append(getContext().getString(R.string.text_year));
                mTextInfo = sb.toString();
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(DateUtil.getAge(data.getUser_birthday()));
                sb.append(' ');
                sb.append(getContext().getString(R.string.text_year));
                sb.append(' ');
                mTextInfo = sb.toString();
            }
        } else if (TextUtils.isEmpty(data.getUser_address())) {
            mTextInfo = getContext().getString(R.string.text_no_information);
        } else {
            mTextInfo = "";
        }
        ListSetUtils listSetUtils = new ListSetUtils(getContext());
        // The parsed status is joined to the text after a single space, so an empty info text
        // gives a leading space before the status.
        if (data.getUser_status() != null) {
            TextView infoView = binding != null ? binding.tvInfo : null;
            if (infoView != null) {
                mTextInfo = mTextInfo + " " +
                        listSetUtils.parseListStatus(data.getUser_status());
                infoView.setText(mTextInfo);
            }
        } else {
            TextView infoView = binding != null ? binding.tvInfo : null;
            if (infoView != null) {
                infoView.setText(mTextInfo);
            }
        }
//level
        LoadUpdateBean.DataLevelRank.Data rankLevel = null;
        // Only a null level skips the lookup; for a non-null level the integer goes through
        // AppUtils.getLevelRank, and a null rank result hides the whole level frame below.
        AuthDetailBean.DataBean dataBean = data;
        String text = "";
        String uLevel = dataBean != null ? dataBean.getUser_level() : null;
        if (uLevel != null) {
            // A level that is no integer, such as "", is treated like a null level: the lookup is
            // skipped, so the level frame is hidden.
            try {
                rankLevel = (AppUtils.getLevelRank(Integer.parseInt(uLevel)));
            } catch (NumberFormatException e) {
                rankLevel = null;
            }
        }
        // Any rank found makes the frame visible; the inner branch then picks between an image
        // badge and a text badge.
        if (rankLevel != null) {
            ImageView levelImage = null;
            FrameLayout levelFrame = null;
            TextView levelText = null;
            if (binding != null) {
                LevelBinding levelBinding = binding.layoutLevel;
                if (levelBinding != null) {
                    levelFrame = levelBinding.frameLevel;
                }
            }
            if (levelFrame != null) {
                levelFrame.setVisibility(View.VISIBLE);
            }
            // A rank image other than "" shows the raw level number beside the loaded image. A
            // null image also takes this branch, because areEqual(null, "") is false.
            if (!Intrinsics.areEqual(rankLevel != null ? rankLevel.getImg() : null, "")) {
                if (binding != null) {
                    LevelBinding levelBinding = binding.layoutLevel;
                    if (levelBinding != null) {
                        levelText = levelBinding.tvLevel;
                    }
                }
                if (levelText != null) {
                    levelText.setText(data != null ? data.getUser_level() : null);
                }
                if (binding != null) {
                    LevelBinding levelBinding = binding.layoutLevel;
                    if (levelBinding != null) {
                        levelImage = levelBinding.imgLevel;
                    }
                }
                if (levelImage != null) {
                    levelImage.setVisibility(View.VISIBLE);
                }
                String levelImg = rankLevel != null ? rankLevel.getImg() : null;
                ImageView levelImageView = binding != null && binding.layoutLevel != null ? binding.layoutLevel.imgLevel : null;
                Intrinsics.checkNotNull(levelImageView);
                ImageLoader.loadImage(getContext(), levelImg, levelImageView);
            } else {
                // When the rank image is exactly "", the image view is hidden and the text carries
                // an "Lv" prefix instead. For example, level "12" becomes "Lv12".
                if (binding != null) {
                    LevelBinding levelBinding = binding.layoutLevel;
                    if (levelBinding != null) {
                        levelImage = levelBinding.imgLevel;
                    }
                }
                if (levelImage != null) {
                    levelImage.setVisibility(View.GONE);
                }
                if (binding != null) {
                    LevelBinding levelBinding = binding.layoutLevel;
                    if (levelBinding != null) {
                        levelText = levelBinding.tvLevel;
                    }
                }
                if (levelText != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Lv");
                    AuthDetailBean.DataBean dataBean2 = data;
                    if (dataBean2 != null) {
                        text = dataBean2.getUser_level();
                    }
                    sb.append(text);
                    levelText.setText(sb.toString());
                }
            }
            // The background image from the rank is loaded in both branches above.
            Context context = getContext();
            String bg = rankLevel != null ? rankLevel.getBg() : null;
            ImageView levelBg = binding != null && binding.layoutLevel != null ? binding.layoutLevel.imgLevelBg : null;
            Intrinsics.checkNotNull(levelBg);
            ImageLoader.loadImage(context, bg, levelBg);
        } else {
            // With no rank the entire frame is GONE, so it takes no layout space.
            if (binding != null) {
                LevelBinding levelBinding = binding.layoutLevel;
                if (levelBinding != null) {
                    FrameLayout frameLayout = levelBinding.frameLevel;
                    if (frameLayout != null) {
                        frameLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
//distance km
        if (Intrinsics.areEqual(data != null ? data.getIs_location() : null, "1")) {
            if ((data != null ? data.getDuration_km() : null) != null && !Intrinsics.areEqual(data != null
                    ? data.getDuration_km() : null, "")) {
                if (!Intrinsics.areEqual(data != null ? data.getDuration_km() : null, "null")) {
                    Intrinsics.checkNotNull(data);
                    String durationKm = data.getDuration_km();
                    String distance = durationKm.replace("null", "");
                    TextView distanceView = binding != null ? binding.tvDistance : null;
                    Intrinsics.checkNotNull(distanceView);
                    StringBuilder sb = new StringBuilder();
                    sb.append(distance);
                    sb.append(" km");
                    distanceView.setText(sb.toString());
                } else {
                    TextView distanceView = binding != null ? binding.tvDistance : null;
                    Intrinsics.checkNotNull(distanceView);
                    distanceView.setText("0.00 km");
                }
            } else {
                TextView distanceView = binding != null ? binding.tvDistance : null;
                Intrinsics.checkNotNull(distanceView);
                distanceView.setText("0.00 km");
            }
            TextView distanceView = binding != null ? binding.tvDistance : null;
            if (distanceView != null) {
                distanceView.setVisibility(View.VISIBLE);
            }
        } else {
            // INVISIBLE rather than GONE keeps the distance view's space in the layout.
            TextView distanceView = binding != null ? binding.tvDistance : null;
            if (distanceView != null) {
                distanceView.setVisibility(View.INVISIBLE);
            }
        }
//last online info
        if (AppUtils.hideLastOnline) {
            TextView lastOnlineView = binding != null ? binding.tvLastOnline : null;
            Intrinsics.checkNotNull(lastOnlineView);
            lastOnlineView.setText("");
        } else {
            TextView lastOnlineView = binding != null ? binding.tvLastOnline : null;
            Intrinsics.checkNotNull(lastOnlineView);
            lastOnlineView.setText(data != null ? data.getLast_online() : null);
        }
        String userLogo = data != null ? data.getUser_logo() : null;
        ImageView avatarView = binding != null ? binding.imgAvatar : null;
        Intrinsics.checkNotNull(avatarView);
        // The avatar goes through loadAvatar rather than loadImage, the only image here loaded
        // that way.
        ImageLoader.loadAvatar(getContext(), userLogo, avatarView);

        TextView followNumView = binding != null ? binding.tvFollowNum : null;
        if (followNumView != null) {
            // The follow and fans counts are set straight from the record's strings, with no
            // formatting.
            followNumView.setText(data != null ? data.getFollow_num() : null);
        }
        TextView fansNumView = binding != null ? binding.tvFansNum : null;
        if (fansNumView != null) {
            fansNumView.setText(data != null ? data.getFans_num() : null);
        }
//education
        TextView educationView = binding != null ? binding.tvEducation : null;
        if (educationView != null) {
            // Education and profession are both shown after a ": " prefix, matching the other
            // detail rows.
            StringBuilder sb = new StringBuilder();
            sb.append(": ");
            sb.append(data.getUser_education());
            educationView.setText(sb.toString());
        }
//        interests
        Logger.log("" + data.getUser_interests());
        String parseListInterest = listSetUtils.parseListInterest(data.getUser_interests());

        TextView languageView = binding != null ? binding.tvLanguage : null;
        if (languageView != null) {
            languageView.setText(listSetUtils.parseListLanguage(data.getPreferred_language()));
        }
        TextView interestsView = binding != null ? binding.tvInterests : null;
        if (interestsView != null) {
            interestsView.setText(parseListInterest);
        }
        TextView lustView = binding != null ? binding.tvLust : null;
        if (lustView != null) {
            lustView.setText(listSetUtils.parseListLust(data.getUser_lust()));
        }

        String height = "";
        String weight = "";
        // Height is added only when it is non-null and neither "" nor "0"; for example, "170"
        // becomes "170 Cm.". Weight follows the same rule with " Kg.".
        if (((!TextUtils.equals("", data.getUser_high())) && (!TextUtils.equals("0", data.getUser_high()))) && data.getUser_high() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(data.getUser_high());
            sb.append(" Cm.");
            height = sb.toString();
        }
        if (((!TextUtils.equals("", data.getUser_weight())) && (!TextUtils.equals("0", data.getUser_weight()))) && data.getUser_weight() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(data.getUser_weight());
            sb.append(" Kg.");
            weight = sb.toString();
        }
        TextView bodyView = binding != null ? binding.tvBody : null;
        if (bodyView != null) {
            // The body row is ": <shape> <height> <weight>", with single spaces, so a missing
            // height or weight leaves extra spaces rather than removing them.
            StringBuilder sb = new StringBuilder();
            sb.append(": ");
            sb.append(listSetUtils.parseListShape(data.getUser_shape()));
            sb.append(' ');
            sb.append(height);
            sb.append(' ');
            sb.append(weight);
            bodyView.setText(sb.toString());
        }
        TextView professionView = binding != null ? binding.tvProfession : null;
        if (professionView != null) {
            professionView.setText(": " + data.getUser_profession());

        }
        Logger.log("children = " + data.getIs_children());

        String children = "";
        String drink = "";
        String smoking = "";
        // is_children, is_drink and is_smoking must be non-null here, because trim is called on
        // them directly. A value of "" or "0" adds nothing. Any other value is parsed, and
        // children and drink are followed by " , ". For example, children "1", drink "0" and
        // smoking "2" give "<children> , <smoking>".
        if (!(TextUtils.equals("", data.getIs_children().trim()))) {
            children = ("0".equals(data.getIs_children().trim()) ? "" : (listSetUtils.parseListChildren(data.getIs_children()) + " , "));

        }
        if (!(TextUtils.equals("", data.getIs_drink().trim()))) {
            drink = ("0".equals(data.getIs_drink().trim()) ? "" : (listSetUtils.parseListDrink(data.getIs_drink()) + " , "));

        }
        if (!(TextUtils.equals("", data.getIs_smoking().trim()))) {
            smoking = ("0".equals(data.getIs_smoking().trim()) ? "" : listSetUtils.parseListSmoking(data.getIs_smoking()));

        }


        // When all three lifestyle parts are empty, a " - " placeholder is shown instead of a
        // blank row.
        if (TextUtils.equals("", children + drink + smoking)) {
            children = " - ";
        }

        TextView lifestyleView = binding != null ? binding.tvLifestyle : null;
        if (lifestyleView != null) {
            lifestyleView.setText(children + drink + smoking + "   \n\n\n");

        }
        // The close image is wired last and is handled by onClick.
        if (binding != null) {
            ImageView imageView = binding.imgClose;
            if (imageView != null) {
                imageView.setOnClickListener(this);
            }
        }
    }
}
