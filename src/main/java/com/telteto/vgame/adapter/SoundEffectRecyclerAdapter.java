/*
 * Shows sound effect entries, each as an icon and a name.
 */
package com.telteto.vgame.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.bean.SoundEffectBean;

import io.rong.imkit.R;

import java.util.List;

import util.ImageLoader;

public class SoundEffectRecyclerAdapter extends BaseQuickAdapter<SoundEffectBean.MoreBean, BaseViewHolder> {

    Context context;
    /**
     * The context must be an Activity, because the constructor casts it to read the display
     * metrics, and any other Context throws ClassCastException. The metrics are read into a local
     * variable and not kept.
     */
    public SoundEffectRecyclerAdapter(Context context,int layoutId,
                                      List<SoundEffectBean.MoreBean> data) {
        super(layoutId,data);
        this.context=context;

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
    }

    @Override
    protected void convert(BaseViewHolder helper, SoundEffectBean.MoreBean item) {
        // The parent id comes from io.rong.imkit.R, while the other ids in this method come from
        // com.live.callgo.R.
        helper.getView(R.id.parent);
        ImageView imgVoice=helper.getView(com.live.callgo.R.id.pic);
        helper.setText(com.live.callgo.R.id.name,item.getName());
        ImageLoader.loadIcon(mContext, item.getIcon(), imgVoice);
    }
}
