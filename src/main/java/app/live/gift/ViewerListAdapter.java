/*
 * Lists a live room's viewers in a RecyclerView; each row shows avatar, vip badge, name and vip
 * rank image. Taps are reported by position to an OnViewerClickListener. The constructor copies
 * the users but leaves itemCount at zero, so the list reports rows only after setItemCount or
 * setViewers. setViewers diffs old against new with ItemDiffCallback, swaps in a copy and sets the
 * count before dispatching updates. getItemCount caps the count it reports.
 */
package app.live.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.live.callgo.R;
import com.telteto.vgame.bean.LiveUserViewBean;

import java.util.ArrayList;

import app.live.diff.ItemDiffCallback;

import util.ImageLoader;
import util.VipBadgeHelper;
import common.AppUtils;

public class ViewerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<LiveUserViewBean.DataBean> viewers = new ArrayList<>();
    private Context context;
    /**
     * Row count reported to the list, kept apart from the list contents; getItemCount caps it at
     * 200.
     */
    private int itemCount = 0;
    private OnViewerClickListener listener;

    public ViewerListAdapter(Context context, ArrayList<LiveUserViewBean.DataBean> users) {
        this.context = context;
        this.viewers.addAll(users);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Replaces the viewers with a fresh copy of the given list and tells the list what changed.
     */
    public void setViewers(ArrayList<LiveUserViewBean.DataBean> users) {
        // The diff is computed against the current list before it is replaced. The copy and count
        // are updated before dispatch, so the list already reads the new size when the updates
        // arrive.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ItemDiffCallback(viewers, users));
        viewers = new ArrayList<>(users);
        setItemCount(users.size());
        diff.dispatchUpdatesTo(this);
    }

    public void setListener(OnViewerClickListener listener) {
        this.listener = listener;
    }

    // at most 200 viewers are shown
    @Override
    public int getItemCount() {
        // For example, 350 viewers report 200 rows and 120 viewers report 120.
        if (itemCount < 200) {
            return itemCount;
        } else {
            return 200;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewerViewHolder) {
            ViewerViewHolder viewerViewHolder = (ViewerViewHolder) holder;
            // Any exception while binding, such as position exceeding the list when setItemCount
            // was given a larger count, is printed, and the row keeps whatever was filled before
            // it.
            try {
                ImageLoader.loadAvatar(context, viewers.get(position).getUser_logo(), viewerViewHolder.icon);
                VipBadgeHelper.setVipBadge(viewerViewHolder.vipIcon, viewers.get(position).getIs_vip());
                viewerViewHolder.nameView.setText(viewers.get(position).getUser_name());

                // The rank image URL comes from AppUtils.getRankResource using the "img" key for
                // this viewer's vip rank.
                ImageLoader.loadImage(context, AppUtils.getRankResource(viewers.get(position).getVip_rank(), "img"), viewerViewHolder.vipRankIcon);

                viewerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is checked at tap time and receives the position captured
                        // when the row was bound.
                        if (listener != null) {
                            listener.onClick(position);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_view_user, viewGroup, false);
        return new ViewerListAdapter.ViewerViewHolder(view);
    }

    public class ViewerViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        public ImageView icon;
        public TextView nameView;
        public ImageView vipIcon;
        public ImageView vipRankIcon;

        private ViewerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The avatar view id is resolved through the cn.nodemedia R class; the other ids come
            // from the app's own R class.
            icon = itemView.findViewById(cn.nodemedia.R.id.icon);
            nameView = itemView.findViewById(R.id.mTvName);
            vipIcon = itemView.findViewById(R.id.img_vip);
            vipRankIcon = itemView.findViewById(R.id.img_vip_rank);
        }
    }

    public interface OnViewerClickListener {
        void onClick(int position);
    }
}
