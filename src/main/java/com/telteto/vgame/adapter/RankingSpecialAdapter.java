/*
 * Lists ranking entries, capped at a row limit that the constructor parses from text. The limit
 * stays 10 when the text is null, empty or not a whole number. Each row shows the avatar, name,
 * money with the coupon label, VIP badge and rank badge. It also shows a position number styled by
 * whether it is in the top three.
 */
package com.telteto.vgame.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.nodemedia.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.bean.RankSpecialBean;

import java.util.ArrayList;

import config.ApiConfig;

import util.VipBadgeHelper;
import util.ImageLoader;

import common.AppUtils;

public class RankingSpecialAdapter extends BaseQuickAdapter<RankSpecialBean.RankData, BaseViewHolder> {

    /**
     * getItemCount reads this row cap, and it stays 10 unless the constructor parses a value.
     */
    int maxCount = 10;

    public RankingSpecialAdapter(int layoutResId, ArrayList<RankSpecialBean.RankData> data, String maxCountText) {
        super(layoutResId, data);
        if (maxCountText != null && !maxCountText.equals("")) {
            try {
                // A value such as "ten" throws NumberFormatException, which is caught and leaves
                // the default of 10 in place.
                maxCount = Integer.parseInt(maxCountText);
            } catch (NumberFormatException nfe) {

            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RankSpecialBean.RankData item) {
        // The avatar id comes from cn.nodemedia.R, while the other view ids here use
        // com.live.callgo.R.
        ImageView imgAvatar = helper.getView(R.id.icon);
        ImageLoader.loadImage(mContext, item.getUser_logo(), imgAvatar);

        helper.setText(com.live.callgo.R.id.mTvName, item.getUser_name())
                .setText(com.live.callgo.R.id.mTvMoney, ApiConfig.formatPrice(item.getMoney()) + " " + mContext.getString(com.live.callgo.R.string.text_coupon));
        ImageView imgVip = helper.getView(com.live.callgo.R.id.img_vip);
        VipBadgeHelper.setVipBadge(imgVip, item.getIs_vip());
        ImageView imgViewVip = helper.getView(com.live.callgo.R.id.img_vip_rank);
        ImageLoader.loadBadge(mContext, AppUtils.getRankResource(item.getVip_rank(), "img"), imgViewVip);


        TextView numberTextView = helper.getView(com.live.callgo.R.id.mTvNumber);
        // Appending "" turns the int into text, because passing a bare int to setText would be
        // read as a string resource id.
        numberTextView.setText(item.getNumber() + "");
        int imgId;


        // Numbers 1 to 3 get pink text on the yellow circle, and 4 and up get white text on a
        // transparent background (5 gives white). Both branches set the color and the background,
        // so a recycled view never keeps the other style.
        if (item.getNumber() > 3) {
            numberTextView.setTextColor(ContextCompat.getColor(mContext, com.live.callgo.R.color.white));
            imgId = com.live.callgo.R.color.transparent;
        } else {
            numberTextView.setTextColor(ContextCompat.getColor(mContext, com.live.callgo.R.color.pink));
            imgId = com.live.callgo.R.drawable.bg_cicle_yellow;
        }
        numberTextView.setBackgroundResource(imgId);
    }

    /**
     * The count is clamped to the list's current size: for maxCountText "10" and 4 items, 4 rows.
     */
    @Override
    public int getItemCount() {
        // A parsed value of 0 shows no rows at all.
        return Math.min(this.maxCount, super.getItemCount());
    }
}
