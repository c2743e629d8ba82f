/*
 * Tells DiffUtil how two snapshots of live user entries differ. Two positions hold the same item
 * only when they hold the very same object, and their contents are then compared with equals. A
 * position outside either list reads as null through getOrNull, so two out-of-range positions
 * compare as equal.
 */
package app.live.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.telteto.vgame.bean.LiveUserViewBean;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Objects;

public final class ItemDiffCallback extends DiffUtil.Callback {
    private final ArrayList<LiveUserViewBean.DataBean> oldItems;
    private final ArrayList<LiveUserViewBean.DataBean> newItems;

    public ItemDiffCallback(ArrayList<LiveUserViewBean.DataBean> oldItems, ArrayList<LiveUserViewBean.DataBean> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }


    @Override
    public boolean areItemsTheSame(int oldPos, int newPos) {
        LiveUserViewBean.DataBean oldItem = CollectionsKt.getOrNull(oldItems, oldPos);
        LiveUserViewBean.DataBean newItem = CollectionsKt.getOrNull(newItems, newPos);
        // Reference identity, so an entry replaced by an equal but newly created object is
        // reported as one removal plus one insertion.
        return oldItem == newItem;
    }


    @Override
    public boolean areContentsTheSame(int oldPos, int newPos) {
        LiveUserViewBean.DataBean oldItem = CollectionsKt.getOrNull(oldItems, oldPos);
        LiveUserViewBean.DataBean newItem = CollectionsKt.getOrNull(newItems, newPos);
        return Objects.equals(oldItem, newItem);
    }
}
