/*
 * Binds a search result row with the state text and its style, the name, "ID: " plus the user id,
 * the avatar and the VIP badge. The rank badge is loaded straight from the item's own image
 * address.
 */
package com.telteto.vgame.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.callgo.R;
import com.telteto.vgame.bean.SearchListBean;

import java.util.List;

import util.VipBadgeHelper;
import util.ImageLoader;

public class SearchListAdapter extends BaseQuickAdapter<SearchListBean.DataBean, BaseViewHolder> {

    Context context;

    public SearchListAdapter( Context context,int layoutId,List<SearchListBean.DataBean> data) {
        super(layoutId,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchListBean.DataBean item) {


        TextView status = helper.getView(R.id.status);
        // The same state value feeds both this text and the style that applyStateStyle later puts
        // on the same TextView.
        helper.setText(R.id.status, VipBadgeHelper.getStateText(context, item.getState()))
                .setText(R.id.name, item.getUser_name()).setText(R.id.uid, "ID: " + item.getUser_id());
        ImageView picture = helper.getView(cn.nodemedia.R.id.icon);
        ImageLoader.loadImage(mContext, item.getUser_logo(), picture);
        VipBadgeHelper.applyStateStyle(item.getState(),status);
        ImageView imgVip = helper.getView(R.id.img_vip);
        VipBadgeHelper.setVipBadge(imgVip,item.getIs_vip());

        ImageView imgViewVip = helper.getView(R.id.img_vip_rank);

        // Unlike the rank badges in other rows, this one loads the item's image address directly
        // instead of a key from AppUtils.getRankResource.
        ImageLoader.loadBadge(mContext, item.getVip_rank_image(),imgViewVip);

    }
}
