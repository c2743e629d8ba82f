/*
 * Shows album photos, each with a close control. Tapping close reports the row position and the
 * photo's key to the PhotoCloseListener. Removing the photo from the data is left to the listener,
 * since this adapter does not touch its list.
 */
package com.telteto.vgame.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.callgo.R;
import com.telteto.vgame.bean.AuthDetailBean;

import java.util.List;

import util.ImageLoader;

public class SetPhotoAdapter extends BaseQuickAdapter<AuthDetailBean.DataBean.AlbumListBean, BaseViewHolder> {
    private PhotoCloseListener listener;

    public SetPhotoAdapter(int layoutResId, List<AuthDetailBean.DataBean.AlbumListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder,final AuthDetailBean.DataBean.AlbumListBean item) {
        final ImageView img = holder.getView(R.id.pic);
        ImageLoader.loadPhoto(mContext,item.getImg(),img);
        holder.getView(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped until setListener provides a listener.
                if(listener!=null){
                    // getPosition is read when the tap happens, not when the row is bound, so it
                    // reflects where the holder sits at click time.
                    listener.onPhotoClose(holder.getPosition(),item.getKeys());
                }
            }
        });
    }

    public void setListener(PhotoCloseListener listener){
        this.listener=listener;
    }

    public interface PhotoCloseListener {
        void onPhotoClose(int position,String key);
    }
}
