/*
 * Each bound row gets the name, the id with an "ID : " prefix, the avatar through ImageLoader, and
 * the badge from is_vip through VipBadgeHelper. Custom colours apply only after setColors has been
 * called.
 */
package com.telteto.vgame.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.callgo.R;
import com.telteto.vgame.bean.UserListBean;

import java.util.List;

import util.ImageLoader;
import util.VipBadgeHelper;

/**
 * Rows of a user list: avatar, name, ID and the VIP badge. Name and ID colours can be set for a
 * dark background.
 */
public class UserListAdapter extends BaseQuickAdapter<UserListBean.DataBean, BaseViewHolder> {
    /**
     * Both fields stay null until setColors, which sets them together, so checking nameColor alone
     * also covers idColor.
     */
    private Integer nameColor;
    private Integer idColor;

    public UserListAdapter(int layoutResId, List<UserListBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only rows bound after this call get the new colours; rows already shown keep theirs until
     * they are bound again.
     */
    public void setColors(int nameColor, int idColor) {
        this.nameColor = nameColor;
        this.idColor = idColor;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserListBean.DataBean item) {
        helper.setText(R.id.name, item.getUser_name()).setText(R.id.uid, "ID : " + item.getUser_id());
        if (nameColor != null) {
            ((TextView) helper.getView(R.id.name)).setTextColor(nameColor);
            ((TextView) helper.getView(R.id.uid)).setTextColor(idColor);
        }
        ImageLoader.loadAvatar(mContext, item.getUser_logo(), helper.getView(R.id.icon));
        VipBadgeHelper.setVipBadge((ImageView) helper.getView(R.id.img_vip), item.getIs_vip());
    }
}
