/*
 * Fills a ranking list of users. The row count comes from the count passed in, not from the data
 * size, so positions without data end up in the catch branch and show a placeholder seat. A filled
 * row loads the user's avatar and name, shows the coupon total followed by the localized coupon
 * label, and sets the VIP badge. It also shows a rank image only when the rank is neither empty
 * nor "0".
 */
package app.live.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.callgo.R;
import com.telteto.vgame.bean.GiftLiveBean;

import java.util.ArrayList;
import java.util.Objects;

import config.ApiConfig;

import util.ImageLoader;
import util.VipBadgeHelper;

import logging.Logger;

import common.AppUtils;

public final class RankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<GiftLiveBean.DataRankBean> dataList;
    /**
     * Number of rows shown regardless of how many entries dataList holds; positions past its end
     * become placeholder rows.
     */
    private final int count;
    private final Context context;

    public RankingAdapter(@NonNull Context context, ArrayList<GiftLiveBean.DataRankBean> data, int count) {
        this.context = context;
        this.dataList = data;
        this.count = count;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int pos) {
        if (!(h instanceof RankViewHolder)) return;

        // Any exception while binding, such as get on a position past the end of dataList,
        // switches the row to the placeholder instead of failing the bind.
        try {
            Logger.log("onBindViewHolder : = " + dataList.get(pos).getUser_name());

            ImageLoader.loadImage(context, dataList.get(pos).getUser_logo(),((RankViewHolder) h).getIconView());


            ((RankViewHolder) h).getNameView().setText(dataList.get(pos).getUser_name());
            ((RankViewHolder) h).getDetailView().setText(ApiConfig.formatPrice(dataList.get(pos).getUse_coupon())+" "+context.getString(R.string.text_coupon));

            VipBadgeHelper.setVipBadge(((RankViewHolder) h).getVipView(), dataList.get(pos).getIs_vip()); //vip level

            // ตรวจสอบค่าก่อนโหลดรูปอันดับ
            if (!Objects.equals(dataList.get(pos).getVip_rank(), "") && !Objects.equals(dataList.get(pos).getVip_rank(), "0")) {
                ((RankViewHolder) h).getVipRankView().setVisibility(View.VISIBLE);

                // The rank image is found through AppUtils.getRankResource with the rank value and
                // the "img" kind, then loaded into the rank view that was just made visible.
                ImageLoader.loadImage(
                        context,
                        AppUtils.getRankResource(dataList.get(pos).getVip_rank(), "img"),
                        ((RankViewHolder) h).getVipRankView()
                );

            } else {
                ((RankViewHolder) h).getVipRankView().setVisibility(View.GONE);
            }
        } catch (Exception e){
            // Only RankViewHolder passes the check at the top, so the cast below cannot fail.
            Logger.log("onBindViewHolder : = Exception ");

            RankViewHolder holder = (RankViewHolder) h;

            ImageView imgIcon = holder.getIconView();

            // The placeholder resets every view that the normal path fills, because a recycled
            // holder may still show a previous user's avatar, text, badge or rank image.
            imgIcon.setImageResource(R.mipmap.geren_moren);

            holder.getNameView().setText("A vacant seat awaits");
            holder.getDetailView().setText("");
            holder.getVipView().setVisibility(View.GONE);
            holder.getVipRankView().setVisibility(View.GONE);

        }
    }




    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated from the parent's context rather than the stored one, with attachToRoot false
        // so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dialog_live_ranking_pk, parent, false);
        return new RankViewHolder(view);
    }

    /**
     * Caches the avatar, name, detail, VIP badge and rank image views, looked up once per inflated
     * row.
     */
    public static final class RankViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private final ImageView iconView;
        private final TextView nameView;
        private final TextView detailView;
        private final ImageView vipView;
        private final ImageView vipRankView;

        public RankViewHolder(@NonNull View view) {
            super(view);
            this.itemView = view;

            iconView = view.findViewById(R.id.img_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            detailView = itemView.findViewById(R.id.tv_detail);
            vipView = itemView.findViewById(R.id.img_vip);
            vipRankView = itemView.findViewById(R.id.img_vip_rank);
        }

        public ImageView getIconView() {
            return iconView;
        }

        public ImageView getVipView() {
            return vipView;
        }

        public ImageView getVipRankView() {
            return vipRankView;
        }

        public TextView getDetailView() {
            return detailView;
        }

        public TextView getNameView() {
            return nameView;
        }
    }
}
