/*
 * Binds one user search result row with the status icon and text, name, description, photo, VIP
 * badge, country flag, call cost and rank badge. A rating star is added only when the user's is_vj
 * is "2". Each show/hide branch sets both states, so a recycled row does not keep the visibility
 * from an earlier item. The one exception is the status icon, as noted at the switch.
 */
package com.telteto.vgame.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.callgo.R;
import com.telteto.vgame.bean.HomeListBean;

import java.util.List;

import config.ApiConfig;

import util.VipBadgeHelper;
import util.ImageLoader;

import logging.Logger;

import common.AppUtils;

public class SearchHomeListAdapter extends BaseQuickAdapter<HomeListBean.DataBean, BaseViewHolder> {

    Context context;

    public SearchHomeListAdapter( Context context,int layoutId,List<HomeListBean.DataBean> data) {
        super(layoutId,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListBean.DataBean item) {
        ImageView imgStatus=helper.getView(R.id.imgStatus);
        ImageView imgVip=helper.getView(R.id.img_vip);
        VipBadgeHelper.setVipBadge(imgVip,item.getIs_vip());
        String intro = VipBadgeHelper.orDefault(item.getUser_describe(),"");
        helper.setText( R.id.name, item.getUser_name()).setText(R.id.sign, intro);
        ImageView imageView = helper.getView(cn.nodemedia.R.id.icon);
        ImageLoader.loadPhoto(context, item.getUser_logo(), imageView);
        ImageView img_rating_star = helper.getView(R.id.rating_star);
        // Only items whose is_vj equals "2" show the rating star. All others hide it with GONE, so
        // it takes no space.
        if (TextUtils.equals("2", item.getIs_vj())) {
            ImageLoader.loadBadge(context, AppUtils.getRatingStarUrl(item.getRating_star()), img_rating_star);

            img_rating_star.setVisibility(View.VISIBLE);
        } else {
            img_rating_star.setVisibility(View.GONE);
        }

        Logger.log("country : " +item.getUser_country());
        // Any exception clears the flag. A null country throws NullPointerException on
        // toLowerCase, and that is caught too.
        try {
            // The country is lower-cased before the flag lookup, so "US" is looked up as "us".
            String countryCode = item.getUser_country().toLowerCase();
            int flagResourceId = ApiConfig.getCountryFlag(countryCode);
            helper.setImageResource(R.id.flag,flagResourceId);
        } catch (Exception e) {
            helper.setImageResource(R.id.flag, 0);
        }

        FrameLayout flStatus = helper.getView(R.id.flStatus);
        String status = VipBadgeHelper.getStateText(context, item.getState());
        // tvStatus is set twice and the second call wins, so the row shows the state text rather
        // than the user name.
        helper.setText(R.id.tvStatus, item.getUser_name())
                .setText(R.id.tvStatus, status)
                .setText(R.id.tvCallCost, item.getUser_gold()+"/"+context.getString(R.string.text_minute));
        FrameLayout flCallCost = helper.getView(R.id.flCallCost);


        // The call cost is hidden when the app mode is 2 or the gold value is an empty string;
        // otherwise it is shown.
        if(AppUtils.getAppMode()==2 ||  TextUtils.equals("",item.getUser_gold())){
            flCallCost.setVisibility(View.GONE);
        }else{
            flCallCost.setVisibility(View.VISIBLE);
        }

        // Only the states "1" to "4" set an icon. Any other state string leaves imgStatus as it
        // was.
        switch (item.getState()) {
            case "1":
                imgStatus.setImageResource(R.drawable.ic_status_online);
                break;
            case "2":
                imgStatus.setImageResource(R.drawable.ic_status_inline);
                break;
            case "3":
                imgStatus.setImageResource(R.drawable.ic_status_busy);
                break;
            case "4":
                imgStatus.setImageResource(R.drawable.ic_status_offline);
                break;
        }

        ImageView imgViewVip = helper.getView(R.id.img_vip_rank);
        // An empty vip_rank hides the rank badge. Any other value, null included, shows the badge
        // and loads that rank's "img" resource.
        if(!TextUtils.equals("", item.getVip_rank())){
            imgViewVip.setVisibility(View.VISIBLE);
            ImageLoader.loadBadge(mContext, AppUtils.getRankResource(item.getVip_rank(), "img"),imgViewVip);
        }else{
            imgViewVip.setVisibility(View.GONE);
        }
    }
}
