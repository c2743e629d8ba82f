/*
 * Lists report reasons, each showing a checked or unchecked image from the item's select flag.
 * Tapping a row passes its position and the reason id to the listener given through setListener.
 * The adapter never changes the selection itself, so the image only changes after the listener
 * updates isSelect and the list is rebound.
 */
package com.telteto.vgame.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.callgo.R;
import com.telteto.vgame.bean.ReportBean;

import java.util.List;

public class SelectReportAdapter extends BaseQuickAdapter<ReportBean.DataBean.ComplaintlistBean, BaseViewHolder> {
    private ReportSelectListener listener;

    public SelectReportAdapter(int layoutResId, List<ReportBean.DataBean.ComplaintlistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder,final ReportBean.DataBean.ComplaintlistBean item) {
            holder.setText(R.id.item_report_select,item.getComplaint_name());
            ImageView img=holder.getView(R.id.item_report_select_img);
            img.setImageResource(item.isSelect()?R.mipmap.jubao_yes:R.mipmap.jubao_no);
            // A new click listener is set on every bind, so the captured holder and item always
            // match the row currently shown.
            holder.getView(R.id.item_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before setListener is called are ignored.
                    if(listener!=null){
                        listener.onItemSelected(holder.getPosition(),item.getId());
                    }
                }
            });
    }

    public void setListener(ReportSelectListener listener){
        this.listener=listener;
    }

    public interface ReportSelectListener {
        void onItemSelected(int position,String id);
    }
}
