/*
 * Holds view holders and one click guard for a home list adapter. Each holder looks up its views
 * once in its constructor and exposes them through getters. The two user holders share those
 * lookups through UserHolder. Banner holders stand on their own, so instanceof tells them apart.
 * CLICK_GUARD is one shared object, so a lock set from any row is seen by all of them.
 */
package home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.callgo.R;
import com.youth.banner.Banner;

/**
 * The view holders of HomeListAdapter. Call and live rows share item_item_fragment_home_ui_2;
 * the banners use item_banner and item_banner_small.
 */
public final class HomeListHolders {

    /** One guard for all call rows: a tap locks it, the adapter unlocks it a second later. */
    public static final ClickGuard CLICK_GUARD = new ClickGuard();

    /**
     * Only holds nested types and CLICK_GUARD, so no instance is needed.
     */
    private HomeListHolders() {
    }

    /**
     * Just a boolean flag: nothing here unlocks it or times it. Whoever locks it must also unlock
     * it.
     */
    public static final class ClickGuard {
        private boolean locked;

        public boolean isLocked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }
    }

    /** The views both user rows show. */
    abstract static class UserHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so binding a recycled row does no view search.
         */
        private final ImageView vipBadge, avatarImage, starImage, countryImage, statusImage, vipRankImage, languageImage;
        private final TextView nameText, describeText;

        /**
         * These ids are read for both call and live rows, so any layout given to a subclass must
         * contain them.
         */
        UserHolder(View view) {
            super(view);
            vipBadge = view.findViewById(R.id.img_vip);
            avatarImage = view.findViewById(R.id.imgAvatar);
            starImage = view.findViewById(R.id.rating_star);
            countryImage = view.findViewById(R.id.flag);
            statusImage = view.findViewById(R.id.imgStatus);
            vipRankImage = view.findViewById(R.id.img_vip_rank);
            languageImage = view.findViewById(R.id.imgLanguage);
            nameText = view.findViewById(R.id.name);
            describeText = view.findViewById(R.id.sign);
        }

        public ImageView getVipBadge() {
            return vipBadge;
        }

        public ImageView getAvatarImage() {
            return avatarImage;
        }

        public ImageView getStarImage() {
            return starImage;
        }

        public ImageView getCountryImage() {
            return countryImage;
        }

        public ImageView getStatusImage() {
            return statusImage;
        }

        public ImageView getVipRankImage() {
            return vipRankImage;
        }

        public ImageView getLanguageImage() {
            return languageImage;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getDescribeText() {
            return describeText;
        }
    }

    public static class CallHolder extends UserHolder {
        /**
         * Call-only views, added to the shared user views.
         */
        private final TextView stateText, priceText;
        private final View priceLayout;

        public CallHolder(View view) {
            super(view);
            stateText = view.findViewById(R.id.tvStatus);
            priceText = view.findViewById(R.id.tvCallCost);
            priceLayout = view.findViewById(R.id.flCallCost);
        }

        public TextView getStateText() {
            return stateText;
        }

        public TextView getPriceText() {
            return priceText;
        }

        public View getPriceLayout() {
            return priceLayout;
        }
    }

    public static class LiveHolder extends UserHolder {
        /**
         * Live-only views. flCallCost is also looked up here, under another name.
         */
        private final FrameLayout lockLayout, liveLayout;
        private final ImageView lockImage, pkImage;
        private final TextView liveText, viewerCountText;
        private final View extraView, newBadge;

        public LiveHolder(View view) {
            super(view);
            lockLayout = view.findViewById(R.id.flLock);
            lockImage = view.findViewById(R.id.imgLock);
            liveLayout = view.findViewById(R.id.flLive);
            liveText = view.findViewById(R.id.tvLive);
            viewerCountText = view.findViewById(R.id.tvViewers);
            // a live row has no call price
            extraView = view.findViewById(R.id.flCallCost);
            pkImage = view.findViewById(R.id.imgPk);
            newBadge = view.findViewById(R.id.tvNew);
        }

        public FrameLayout getLockLayout() {
            return lockLayout;
        }

        public ImageView getLockImage() {
            return lockImage;
        }

        public FrameLayout getLiveLayout() {
            return liveLayout;
        }

        public TextView getLiveText() {
            return liveText;
        }

        public TextView getViewerCountText() {
            return viewerCountText;
        }

        public View getExtraView() {
            return extraView;
        }

        public ImageView getPkImage() {
            return pkImage;
        }

        public View getNewBadge() {
            return newBadge;
        }
    }

    /**
     * A banner with no title. The small holder's type differs, so the two are never confused.
     */
    public static class LongBannerHolder extends RecyclerView.ViewHolder {
        private final Banner banner;

        public LongBannerHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.banner);
        }

        public Banner getBanner() {
            return banner;
        }
    }

    /** Not a LongBannerHolder: the adapter tells the two apart with instanceof. */
    public static class SmallBannerHolder extends RecyclerView.ViewHolder {
        private final Banner banner;
        private final TextView titleText;

        /**
         * Like the long banner, but with a title text.
         */
        public SmallBannerHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.banner);
            titleText = view.findViewById(R.id.tvBannerTitle);
        }

        public Banner getBanner() {
            return banner;
        }

        public TextView getTitleText() {
            return titleText;
        }
    }
}
