/*
 * Draws one tab of a tab strip, showing its name, and gives the selected tab an indicator and
 * larger pink text.
 */
package com.telteto.vgame.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.callgo.R;
import com.telteto.vgame.bean.TabHomeBean;

import java.util.List;

public class TabHomeAdapter extends BaseQuickAdapter<TabHomeBean, BaseViewHolder> {

    Context context;
    public TabHomeAdapter(Context context,int layoutId,List<TabHomeBean> data) {
        super(layoutId,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TabHomeBean item) {
        TextView tvTab=helper.getView(R.id.tvName);
        View tvIndicator=helper.getView(R.id.viewIndicator);
        tvTab.setText(item.getTabName());
        // A selected tab gets a visible indicator and 20sp pink text. Other tabs get 16sp black
        // text, and their indicator is made INVISIBLE rather than GONE, so it still takes space
        // and the row height stays the same.
        if(item.getSelect()==true){
            tvIndicator.setVisibility(View.VISIBLE);
            tvTab.setTextSize(20);
            tvTab.setTextColor(ContextCompat.getColor(mContext,R.color.app_pink));
        }else{
            tvIndicator.setVisibility(View.INVISIBLE);
            tvTab.setTextSize(16);
            tvTab.setTextColor(ContextCompat.getColor(mContext,R.color.black));
        }
    }

}
