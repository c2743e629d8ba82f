/*
 * Tells DiffUtil how two lists of chat messages differ, treating a null list as empty. The
 * unchecked casts only widen the wildcard element types, and this class only reads from both
 * lists. Items match by object identity and contents by equals. A null list or an out-of-range
 * position yields null, and two nulls compare as equal.
 */
package app.live.diff;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.collections.CollectionsKt;

import chat.ChatMessage;

import java.util.List;
import java.util.Objects;

public final class ListDiffCallback extends DiffUtil.Callback {
    private final List<ChatMessage> oldList;
    private final List<ChatMessage> newList;

    @SuppressWarnings("unchecked")
    public ListDiffCallback(List<? extends ChatMessage> oldList, List<? extends ChatMessage> newList) {
        this.oldList = (List<ChatMessage>) oldList;
        this.newList = (List<ChatMessage>) newList;
    }

    @Override
    public int getOldListSize() {
        // A null list reports size 0, so DiffUtil never asks for a position in it.
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // If the same object → same item
        ChatMessage oldItem = oldList != null ? CollectionsKt.getOrNull(oldList, oldItemPosition) : null;
        ChatMessage newItem = newList != null ? CollectionsKt.getOrNull(newList, newItemPosition) : null;
        return oldItem == newItem;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Compare contents for finer detail
        ChatMessage oldItem = oldList != null ? CollectionsKt.getOrNull(oldList, oldItemPosition) : null;
        ChatMessage newItem = newList != null ? CollectionsKt.getOrNull(newList, newItemPosition) : null;
        return Objects.equals(oldItem, newItem);
    }
}
