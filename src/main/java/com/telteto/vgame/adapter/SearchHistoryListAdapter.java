/*
 * Shows stored search strings, one per row in tv_name, limited to the first 20 entries.
 */
package com.telteto.vgame.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.callgo.R;

import java.util.List;

public class SearchHistoryListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context context;

    public SearchHistoryListAdapter(Context context, int layoutId, List<String> data) {
        super(layoutId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_name, item);

    }

    @Override
    public int getItemCount() {

        // With 35 stored terms, 20 rows are shown; with 12 terms, all 12 are shown.
        if (super.getItemCount() > 20) {
            return 20;
        } else {
            return super.getItemCount();
        }
    }
}
