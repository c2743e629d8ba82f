/*
 * Binds a home feed of DataBean rows to a RecyclerView using four layouts. Each row's ui_sub_type
 * picks a view type, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills
 * it from the item at that position. Rows come from the list submitted to ListAdapter, and
 * HomeDiffCallback matches old and new rows by a key that depends on the row type, then compares
 * them by equality. Call rows open the profile pager with a filtered user list, live rows report
 * taps to an optional ItemClickListener, and banner rows run image carousels that open a web page
 * for entries that have a link.
 */
package app.live.gift;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.live.callgo.R;
import com.telteto.vgame.activity.OpenWebActivity;
import com.telteto.vgame.activity.ProfileDetailPagerActivity;
import com.telteto.vgame.bean.HomeListBean;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import common.AppUtils;

import config.ApiConfig;

import home.HomeListHolders;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import util.ImageLoader;
import util.VipBadgeHelper;

/**
 * The context serves string resources, image loading and the activities started from call-row and
 * banner taps.
 */
public final class HomeListAdapter
        extends ListAdapter<HomeListBean.DataBean, RecyclerView.ViewHolder> {
    private final Context context;
    private final int bannerLongViewType = 1;
    /**
     * Never assigned, so it keeps the int default 0, which is distinct from the other three types
     * (1, 2, 3); onCreateViewHolder depends on the four values being different.
     */
    private int callViewType;
    private final int liveViewType = 2;
    private final int bannerSmallViewType = 3;
    /**
     * Set through setItemClickListener; only live rows read it.
     */
    private ItemClickListener itemClickListener;


    public HomeListAdapter(Context context) {
        // ListAdapter uses this callback to diff each newly submitted list against the current
        // one.
        super(new HomeDiffCallback());
        // A null context throws here before it is stored.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final int getBannerLongViewType() {
        return bannerLongViewType;
    }

    public final int getCallViewType() {
        return callViewType;
    }

    public final int getLiveViewType() {
        return liveViewType;
    }

    public final int getBannerSmallViewType() {
        return bannerSmallViewType;
    }

    @Override
    public int getItemViewType(int position) {
        // getItem reads ListAdapter's current list, so position must be inside it and the item
        // must be non-null, because its fields are read directly.
        HomeListBean.DataBean item = getItem(position);
        String type = item.getUi_sub_type();
        if (type == null) {
            return liveViewType;
        }

        // "live" and any unknown type fall through to the live layout
        int hash = type.hashCode();
        // Each hash comparison only narrows the candidates; the equals call decides the type. A
        // type that passes a hash test but fails its equals drops to the banner_small check below.
        if (hash != -1907057745) {
            if (hash != 3045982) {
                if (hash != 3322092) {

                } else if (type.equals("live")) {
                    return liveViewType;
                }
            } else if (type.equals("call")) {
                return callViewType;
            }
        } else if (type.equals("banner_long")) {
            return bannerLongViewType;
        }

        // Any type not matched above reaches this test, so banner_small is found here whatever its
        // hash. Everything else ends at the live type.
        if (hash == 1017144884 && type.equals("banner_small")) {
            return bannerSmallViewType;
        }

        return liveViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Call and live rows inflate the same layout but wrap it in different holder classes, and
        // onBindViewHolder branches on those classes.
        if (viewType == callViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_fragment_home_ui_2, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            holder = new HomeListHolders.CallHolder(view);
        } else if (viewType == liveViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_fragment_home_ui_2, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            holder = new HomeListHolders.LiveHolder(view);
        } else if (viewType == bannerLongViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            holder = new HomeListHolders.LongBannerHolder(view);
        } else {
            // getItemViewType only returns the four known types, so this throw is reached only by
            // a view type that came from somewhere else.
            if (viewType != bannerSmallViewType) {
                throw new IllegalArgumentException("No type");
            }

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_small, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            holder = new HomeListHolders.SmallBannerHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        HomeListBean.DataBean item = getItem(position);
        // The log calls getItemViewType again, which repeats the string matching on every bind.
        Logger.log("homeListBean adapter item  " + getItemViewType(position));
        if (holder instanceof HomeListHolders.CallHolder) {
            HomeListHolders.CallHolder vh = (HomeListHolders.CallHolder) holder;
            // Every visible field is set on each bind because a recycled holder still shows the
            // previous row's data.
            VipBadgeHelper.setVipBadge(vh.getVipBadge(), item.getIs_vip());
            vh.getNameText().setText(item.getUser_name());
            String empty = "";
            String describe = VipBadgeHelper.orDefault(item.getUser_describe(), empty);
            vh.getDescribeText().setText(describe);
            ImageLoader.loadAvatar(context, item.getUser_logo(), vh.getAvatarImage());
            // The star shows only when is_vj equals "2"; TextUtils.equals accepts null, so a null
            // is_vj hides it.
            if (TextUtils.equals("2", item.getIs_vj())) {
                ImageLoader.loadImage(context, AppUtils.getRatingStarUrl(item.getRating_star()), vh.getStarImage());
                vh.getStarImage().setVisibility(View.VISIBLE);
            } else {
                vh.getStarImage().setVisibility(View.GONE);
            }

            Logger.log("country : " + item.getUser_country());
            // A null country, or any failure in the flag lookup, clears the flag image.
            try {
                vh.getCountryImage().setImageResource(ApiConfig.getCountryFlag(item.getUser_country().toLowerCase()));
            } catch (Exception e) {
                vh.getCountryImage().setImageResource(0);
            }

            String status = VipBadgeHelper.getStateText(context, item.getState());
            vh.getStateText().setText(status);
            TextView priceText = vh.getPriceText();
            // The text is gold, then '/', then the per-minute string; for gold "60" it reads "60/"
            // followed by text_minute.
            StringBuilder stringBuilder = (new StringBuilder()).append(item.getUser_gold()).append('/');
            Resources resources = context.getResources();
            priceText.setText(stringBuilder.append(resources.getString(R.string.text_minute)).toString());
            // The price layout shows only outside app mode 2 and audit mode, and then only when
            // gold is not exactly the empty string.
            if (AppUtils.getAppMode() != 2 && !AppUtils.isAuditMode) {
                if (!TextUtils.equals(empty, item.getUser_gold())) {
                    vh.getPriceLayout().setVisibility(View.VISIBLE);
                } else {
                    vh.getPriceLayout().setVisibility(View.GONE);
                }
            } else {
                vh.getPriceLayout().setVisibility(View.GONE);
            }

            String callState = item.getState();
            if (callState != null) {
                // Switching on hashCode and confirming with equals maps states "1" to "4" to the
                // online, inline, busy and offline icons. A null or any other state leaves the
                // icon the recycled view already had.
                switch (callState.hashCode()) {
                    case 49:
                        if (callState.equals("1")) {
                            vh.getStatusImage().setImageResource(R.drawable.ic_status_online);
                        }
                        break;
                    case 50:
                        if (callState.equals("2")) {
                            vh.getStatusImage().setImageResource(R.drawable.ic_status_inline);
                        }
                        break;
                    case 51:
                        if (callState.equals("3")) {
                            vh.getStatusImage().setImageResource(R.drawable.ic_status_busy);
                        }
                        break;
                    case 52:
                        if (callState.equals("4")) {
                            vh.getStatusImage().setImageResource(R.drawable.ic_status_offline);
                        }
                }
            }

            // TextUtils.equals("", null) is false, so a null vip_rank counts as non-empty and
            // shows the rank image.
            if (!TextUtils.equals(empty, item.getVip_rank())) {
                vh.getVipRankImage().setVisibility(View.VISIBLE);
                String rankImage = AppUtils.getRankResource(item.getVip_rank(), "img");
                ImageLoader.loadImage(context, rankImage, vh.getVipRankImage());
            } else {
                vh.getVipRankImage().setVisibility(View.GONE);
            }

            // areEqual accepts null, so a missing speak_language hides the language icon.
            boolean speaksLanguage = Intrinsics.areEqual(item.getSpeak_language(), "1");
            View view = vh.getLanguageImage();
            if (speaksLanguage) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }

            // The lambda captures this bind's item and position, so it launches the row as it was
            // when it was bound.
            holder.itemView.setOnClickListener(v -> {

                // ignore repeated taps until the guard is released one second later
                if (!HomeListHolders.CLICK_GUARD.isLocked()) {
                    HomeListHolders.CLICK_GUARD.setLocked(true);
                    Intent intent = new Intent(context, ProfileDetailPagerActivity.class);
                    // Built from the whole current list at tap time, not at bind time.
                    ArrayList userList = new ArrayList();
                    Iterable iterable = getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(iterable, "currentList");
                    Iterator iterator = iterable.iterator();

                    while (true) {
                        if (!iterator.hasNext()) {
                            // Reached only after the iterator is exhausted, so the activity starts
                            // after every row has been filtered.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("uid", item.getUser_id());
                            intent.putExtra("more", userList);
                            // This is the adapter position from bind time. It indexes the full
                            // current list, not the filtered userList.
                            intent.putExtra("position", position);
                            context.startActivity(intent);
                            // Handler() uses the calling thread's looper, and clicks arrive on the
                            // main thread, so the unlock runs there.
                            Handler h = new Handler();
                            h.postDelayed(new Runnable() {
                                public void run() {
                                    HomeListHolders.CLICK_GUARD.setLocked(false);
                                }
                            }, 1000L);

                            return;
                        }

                        Object element = iterator.next();
                        HomeListBean.DataBean dataBean = (HomeListBean.DataBean) element;
                        CharSequence userId = dataBean.getUser_id();
                        boolean isEmpty;

                        // The labelled block sets isEmpty to true for a null or zero-length
                        // user_id and to false otherwise; for example "" gives true and "7" gives
                        // false.
                        checkEmpty:
                        {
                            if (userId != null) {
                                isEmpty = userId.length() == 0;
                                if (!isEmpty) {
                                    isEmpty = false;
                                    break checkEmpty;
                                }
                            }

                            isEmpty = true;
                        }

                        // only users with an id are passed on to the pager
                        if (!isEmpty) {
                            userList.add(element);
                        }
                    }
                }
            });
        } else if (holder instanceof HomeListHolders.LiveHolder) {
            HomeListHolders.LiveHolder vh = (HomeListHolders.LiveHolder) holder;
            ImageView imgStatus = vh.getStatusImage();
            VipBadgeHelper.setVipBadge(vh.getVipBadge(), item.getIs_vip());
            String describe = VipBadgeHelper.orDefault(item.getUser_describe(), "");

            vh.getNameText().setText(item.getUser_name());
            vh.getDescribeText().setText(describe);
            ImageView imgStar = vh.getStarImage();
            Logger.log("imgStar " + item.getRating_star());

            if (TextUtils.equals("2", item.getIs_vj())) {
                imgStar.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context, AppUtils.getRatingStarUrl(item.getRating_star()), imgStar);
            } else {
                imgStar.setVisibility(View.GONE);
            }

            FrameLayout lockLayout = vh.getLockLayout();
            ImageView imgLock = vh.getLockImage();
            // The lock overlay shows only for room_type "1". type_lock must then be non-null
            // because equals is called on it. For example, type_lock "5" picks the ticket image
            // and "2" picks the plain lock.
            if (TextUtils.equals("1", item.getRoom_type())) {

                lockLayout.setVisibility(View.VISIBLE);
                if (!item.getType_lock().equals("4") && !item.getType_lock().equals("5") && !item.getType_lock().equals("6") && !item.getType_lock().equals("7")) {
                    imgLock.setImageResource(R.mipmap.ic_lock_show_list);
                } else {
                    imgLock.setImageResource(R.mipmap.bg_lock_show_list_ticket);
                }
            } else {
                lockLayout.setVisibility(View.GONE);
            }

            FrameLayout liveLayout = vh.getLiveLayout();
            // A null country throws in toLowerCase and the exception is swallowed, so the flag the
            // recycled view already showed stays in place.
            try {
                ImageView imgCountry = vh.getCountryImage();

                imgCountry.setImageResource(ApiConfig.getCountryFlag(item.getUser_country().toLowerCase()));
            } catch (Exception ignored) {
            }

            ImageView imgVipRank = vh.getVipRankImage();
            if (!TextUtils.equals("", item.getVip_rank())) {
                imgVipRank.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context, AppUtils.getRankResource(item.getVip_rank(), "img"), imgVipRank);
            } else {
                imgVipRank.setVisibility(View.GONE);
            }

            // The avatar falls back to smallpic when user_logo is null; when both are null the
            // image view keeps its previous picture.
            if (item.getUser_logo() != null) {
                ImageLoader.loadAvatar(context, item.getUser_logo(), vh.getAvatarImage());
            } else {
                if (item.getSmallpic() != null)
                    ImageLoader.loadAvatar(context, item.getSmallpic(), vh.getAvatarImage());
            }

            vh.getLiveText().setText(item.getUser_name());
            // This second setText replaces the name set just above, so the label always shows the
            // text_Live string.
            vh.getLiveText().setText(context.getResources().getString(R.string.text_Live));
            // Audit mode blanks the viewer count; otherwise ccuid_now is shown as given.
            if (AppUtils.isAuditMode) {
                vh.getViewerCountText().setText("");
            } else {
                vh.getViewerCountText().setText(item.getCcuid_now());
            }

            // Live rows always show the live status icon and the live layout, and always hide the
            // extra view.
            imgStatus.setImageResource(R.drawable.ic_status_live);
            liveLayout.setVisibility(View.VISIBLE);
            vh.getExtraView().setVisibility(View.GONE);
            ImageView imgPK = vh.getPkImage();
            // The PK icon shows only when is_pk_live is "1".
            if (item.getIs_pk_live() != null && Intrinsics.areEqual(item.getIs_pk_live(), "1")) {
                imgPK.setVisibility(View.VISIBLE);
            } else {
                imgPK.setVisibility(View.GONE);
            }

            ImageView imgSpeak = vh.getLanguageImage();
            if (Intrinsics.areEqual(item.getSpeak_language(), "1")) {
                imgSpeak.setVisibility(View.VISIBLE);
            } else {
                imgSpeak.setVisibility(View.GONE);
            }

            // A live_order_num of zero or less marks the row as new; for example, 0 shows the
            // badge and 3 hides it.
            if (item.getLive_order_num() <= 0) {
                vh.getNewBadge().setVisibility(View.VISIBLE);
            } else {
                vh.getNewBadge().setVisibility(View.GONE);
            }

            // A live tap passes the row's current position to the listener (a row the diff moved
            // is not bound again). With no listener set, the tap does nothing.
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onClick(holder.getBindingAdapterPosition());

                }
            });
        } else if (holder instanceof HomeListHolders.LongBannerHolder) {
            HomeListHolders.LongBannerHolder vh = (HomeListHolders.LongBannerHolder) holder;

            // The indicator, start position and adapter are all set again on every bind of this
            // holder.
            Banner banner = vh.getBanner();
            Intrinsics.checkNotNull(banner);

            banner.setIndicator(new CircleIndicator(context));
            vh.getBanner().setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            // nextInt returns a start index from 0 to size - 1, so 4 banners give one of 0 to 3.
            // An empty banner list makes nextInt throw IllegalArgumentException, so long banner
            // rows need at least one entry.
            int ranStart = (new Random()).nextInt(item.getData().size());
            vh.getBanner().setStartPosition(ranStart);
            Banner longBanner = vh.getBanner();

            longBanner.setAdapter(new LongBannerAdapter(item.getData()));
            Banner clickBanner = vh.getBanner();

            // pos indexes item.getData(). A tap opens the web page only when that entry's link is
            // not the empty string, passing the link, its name as title, and type "banner".
            clickBanner.setOnBannerListener((data, pos) -> {
                if (!TextUtils.equals("", item.getData().get(pos).getLink())) {
                    Intent intent = new Intent(context, OpenWebActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("link", item.getData().get(pos).getLink());
                    intent.putExtra("title", item.getData().get(pos).getName());
                    intent.putExtra("type", "banner");
                    context.startActivity(intent);
                }
            });
        } else {
            if (!(holder instanceof HomeListHolders.SmallBannerHolder)) {
                return;
            }

            HomeListHolders.SmallBannerHolder vh = (HomeListHolders.SmallBannerHolder) holder;
            Banner banner = vh.getBanner();
            Intrinsics.checkNotNull(banner);

            banner.setIndicator(new CircleIndicator(context));
            vh.getBanner().setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            // The banner starts at page 1 while the title is first read from entry 0, so get(0)
            // needs a non-empty list.
            vh.getBanner().setStartPosition(1);
            vh.getTitleText().setText(item.getData().get(0).getName());
            Banner smallBanner = vh.getBanner();

            smallBanner.setAdapter(new SmallBannerAdapter(item.getData()));
            // keep the title in step with the visible page
            vh.getBanner().addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int pos) {
                    vh.getTitleText().setText(item.getData().get(pos).getName());
                }
            });
            Banner clickBanner = vh.getBanner();
            // Same link rule as the long banner: entries whose link is exactly the empty string
            // ignore taps.
            OnBannerListener bannerListener = (data, pos) -> {
                if (!TextUtils.equals("", item.getData().get(pos).getLink())) {
                    Intent intent = new Intent(context, OpenWebActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("link", item.getData().get(pos).getLink());
                    intent.putExtra("title", item.getData().get(pos).getName());
                    intent.putExtra("type", "banner");
                    context.startActivity(intent);
                }
            };

            clickBanner.setOnBannerListener(bannerListener);
        }
    }

    /**
     * A null listener throws, so the listener can be replaced but not removed.
     */
    public void setItemClickListener(ItemClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.itemClickListener = listener;
    }

    /**
     * Receives the live row's position at tap time from getBindingAdapterPosition, which is
     * RecyclerView.NO_POSITION when the holder is no longer bound.
     */
    public interface ItemClickListener {
        void onClick(int position);
    }

    public static final class HomeDiffCallback
            extends DiffUtil.ItemCallback<HomeListBean.DataBean> {
        /**
         * Called only for rows that areItemsTheSame has already matched; a false result makes
         * ListAdapter rebind that row.
         */
        @Override
        public boolean areContentsTheSame(HomeListBean.DataBean oldItem, HomeListBean.DataBean newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");

            Logger.log("dataModels areContentsTheSame olditem " + oldItem.getCcuid_now() + " newitem " + newItem.getCcuid_now());
            // Content sameness rests entirely on DataBean's own equals; the log only traces the
            // viewer counts.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(HomeListBean.DataBean oldItem, HomeListBean.DataBean newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            String oldKey;
            String newKey;
            // Only the new item's ui_sub_type picks the key: live rows match by room_id, call rows
            // by user_id, and all others by order_number. For example, old and new call rows with
            // user_id "42" count as the same item, so the row is updated in place instead of
            // removed and inserted. Null keys on both sides also count as equal.
            if (Intrinsics.areEqual(newItem.getUi_sub_type(), "live")) {
                Logger.log("dataModels areItemsTheSame live");
                oldKey = oldItem.getRoom_id();
                newKey = newItem.getRoom_id();
            } else if (Intrinsics.areEqual(newItem.getUi_sub_type(), "call")) {
                Logger.log("dataModels areItemsTheSame call");
                oldKey = oldItem.getUser_id();
                newKey = newItem.getUser_id();
            } else {
                Logger.log("dataModels areItemsTheSame else");
                oldKey = oldItem.getOrder_number();
                newKey = newItem.getOrder_number();
            }

            return Intrinsics.areEqual(oldKey, newKey);
        }
    }

    public static final class SmallBannerAdapter
            extends BannerImageAdapter<HomeListBean.DataBanner> {
        SmallBannerAdapter(List<HomeListBean.DataBanner> datas) {
            super(datas);
        }

        @Override
        public void onBindView(BannerImageHolder holder, final HomeListBean.DataBanner data, int position, int size) {

            // A null holder or image view skips the load; a null entry passes null to Glide.
            ImageView imageView = holder != null ? holder.imageView : null;
            if (imageView != null) {
                Glide
                        .with(imageView)
                        .load(data != null ? data.getImg() : null)
                        .into(imageView);
            }
        }
    }

    /**
     * Loads images the same way as SmallBannerAdapter and is used by the long banner row.
     */
    public static final class LongBannerAdapter
            extends BannerImageAdapter<HomeListBean.DataBanner> {
        LongBannerAdapter(List<HomeListBean.DataBanner> datas) {
            super(datas);
        }

        @Override
        public void onBindView(BannerImageHolder holder, final HomeListBean.DataBanner data, int position, int size) {

            ImageView imageView = holder != null ? holder.imageView : null;
            if (imageView != null) {
                Glide
                        .with(imageView)
                        .load(data != null ? data.getImg() : null)
                        .into(imageView);
            }
        }
    }
}
