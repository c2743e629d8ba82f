/*
 * Binds each BeautyBean's icon resource and name into its row. The pick shows through the row
 * view's selected state, so the row layout decides how a picked item looks. A changed isSelect
 * shows only once the row is bound again.
 */
package com.telteto.vgame.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.callgo.R;
import com.telteto.vgame.bean.BeautyBean;

import java.util.List;

/**
 * The items of one beauty tab: icon and name, the picked one marked.
 */
public class BeautyRecyclerAdapter extends BaseQuickAdapter<BeautyBean, BaseViewHolder> {

    Context context;

    public BeautyRecyclerAdapter(Context context, int layoutId, List<BeautyBean> data) {
        super(layoutId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BeautyBean item) {
        helper.setImageResource(R.id.iv_beauty_icon, item.getIcon());
        helper.setText(R.id.tv_beauty_name, item.getName());
        helper.itemView.setSelected(item.isSelect());
    }
}
