/*
 * Binds each VJ's user_name to tvVjName and loads its user_logo through ImageLoader.loadAvatar
 * into ivVjLogo, using the adapter base's mContext. The caller supplies the row layout, which must
 * hold both views.
 */
package com.telteto.vgame.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.callgo.R;
import com.telteto.vgame.bean.PKLiveBean;

import java.util.List;

import util.ImageLoader;

/**
 * The followed VJs who are live, in the PK chooser: avatar and name; a tap invites that VJ.
 */
public class PKFollowVJAdapter extends BaseQuickAdapter<PKLiveBean.VJ, BaseViewHolder> {
    public PKFollowVJAdapter(@LayoutRes int layoutResId, List<PKLiveBean.VJ> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PKLiveBean.VJ item) {
        helper.setText(R.id.tvVjName, item.getUser_name());
        ImageLoader.loadAvatar(mContext, item.getUser_logo(), helper.getView(R.id.ivVjLogo));
    }
}
