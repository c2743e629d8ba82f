/*
 * Binds each rank top-up row from two sources: the rank text and expiry come from the item, while
 * the name and logo come from UserSession, so every row shows the current user. The item's rank id
 * is turned into three resource keys ("img", "bg", "eff") by AppUtils.getRankResource, and each
 * key goes to its own ImageLoader method.
 */
package com.telteto.vgame.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.callgo.R;
import com.telteto.vgame.bean.RankTopUpBean;

import java.util.ArrayList;

import util.ImageLoader;

import common.AppUtils;
import session.UserSession;

public final class RankTopUpAdapter extends BaseQuickAdapter<RankTopUpBean.RankData, BaseViewHolder> {
    public RankTopUpAdapter(int layoutResId, ArrayList<RankTopUpBean.RankData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RankTopUpBean.RankData item) {
        holder.setText(R.id.tvNumberRank, item.getRank_description());
        holder.setText(R.id.tv_guardian, UserSession.getUserName());
        holder.setText(R.id.tv_welcome, " Welcome ~ ");
        // A null expiry is not equal to "", so it takes this branch and is joined onto the expire
        // label as text.
        if (!TextUtils.equals(item.getVip_rank_expire(), "")) {
            holder.setText(R.id.tvNumberExpire, mContext.getString(R.string.text_expire) + " " + item.getVip_rank_expire());
        } else {
            // The text is cleared here so that a recycled view does not keep the previous row's
            // expiry.
            holder.setText(R.id.tvNumberExpire, "");
        }
        ImageView imgGuardian = holder.getView(R.id.img_guardian);
        ImageView imgGuardianMini = holder.getView(R.id.img_guardian_mini);
        ImageView imgLogo = holder.getView(R.id.img_logo);
        // The same "img" key is loaded into both the large and the mini guardian image.
        ImageLoader.loadBadge(mContext, AppUtils.getRankResource(item.getRank_id(), "img"), imgGuardian);
        ImageLoader.loadBadge(mContext, AppUtils.getRankResource(item.getRank_id(), "img"), imgGuardianMini);
        ImageLoader.loadImage(mContext, UserSession.getUserLogo(), imgLogo);
        ImageView imgGuardianLogo = holder.getView(R.id.img_guardian_logo);
        ImageLoader.loadBackground(mContext, AppUtils.getRankResource(item.getRank_id(), "bg"), imgGuardianLogo);
        ImageView imgGuardianLogoEffect = holder.getView(R.id.img_guardian_logo_effect);
        ImageLoader.loadEffect(mContext, AppUtils.getRankResource(item.getRank_id(), "eff"), imgGuardianLogoEffect);
    }

}
