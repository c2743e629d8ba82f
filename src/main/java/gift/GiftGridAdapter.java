/*
 * Draws one grid of gifts and records the choice on the gift objects themselves. The list is held
 * by reference, and each gift's select flag stores the choice, so whoever shares the list sees it.
 * A tap clears every flag in this list, sets the tapped one, rebinds the grid and reports the gift
 * to GiftCenter.
 */
package gift;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.callgo.R;
import com.telteto.vgame.bean.GiftLiveBean;

import java.util.List;

import format.MoneyFormatKt;
import listener.GiftCenter;
import util.ImageLoader;

/**
 * The tiles of one gift grid: icon, name and price. A tap marks that gift as the picked one of this grid
 * and tells GiftCenter.
 */
class GiftGridAdapter extends RecyclerView.Adapter<GiftGridAdapter.Holder> {
    /**
     * Held by reference and never copied, so changes the owner makes show on the next rebind.
     */
    private final List<GiftLiveBean.MoreGiftBean> gifts;

    GiftGridAdapter(List<GiftLiveBean.MoreGiftBean> gifts) {
        this.gifts = gifts;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GiftLiveBean.MoreGiftBean gift = gifts.get(position);
        holder.name.setText(gift.getName());
        holder.price.setText(MoneyFormatKt.formatMoney(gift.getGold()));
        // The selected look comes from the gift's flag on every bind, so recycled tiles never keep
        // an old selection.
        holder.itemView.setSelected(gift.isSelect());
        ImageLoader.loadGiftImage(holder.itemView.getContext(), gift.getIcon(), holder.icon);
        holder.itemView.setOnClickListener(v -> {
            // Only this grid's gifts are cleared. Gifts in other grids keep their flags.
            for (GiftLiveBean.MoreGiftBean other : gifts) {
                other.setSelect(false);
            }
            gift.setSelect(true);
            // All tiles are rebound so the old selection is redrawn as unselected.
            notifyDataSetChanged();
            GiftCenter.select(gift);
        });
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView price;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_gift_icon);
            name = itemView.findViewById(R.id.tv_gift_title);
            price = itemView.findViewById(R.id.tv_gift_price);
        }
    }
}
