/*
 * Shows top-up packages in a RecyclerView. The caller fills helper.list, whose setter stores the
 * list and redraws every row, and registers an ItemClickListener. Each entry's own type becomes
 * its view type, so type 1 inflates item_top_up_head and any other value inflates item_top_up.
 * Binding sets the name, loads the image with Glide and hands taps to the listener.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.live.callgo.R
import com.telteto.vgame.bean.TopUpListBean

/**
 * The grid of top-up packages: each entry shows its picture and name; an entry of type 1 (the
 * head) is a wide tile. A tap hands the entry to the item click listener.
 */
class TopUpAdapter(private val context: Context) : RecyclerView.Adapter<TopUpAdapter.ItemViewHolder>() {
    val helper = ListHelper()
    private var itemClickListener: ItemClickListener? = null

    /** Keeps the entries in display order; a new list redraws the grid. */
    inner class ListHelper {
        var list: ArrayList<TopUpListBean.DataBean> = ArrayList()
            set(value) {
                // Assigning a whole new list is the only way to refresh; changing the held
                // ArrayList in place shows nothing until something else redraws the grid.
                field = value
                notifyDataSetChanged()
            }
    }

    interface ItemClickListener {
        fun onItemClick(bean: TopUpListBean.DataBean, viewHolder: ItemViewHolder)
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.topUpImage)!!
        val name: TextView = view.findViewById<TextView>(R.id.topUpName)!!
    }

    fun setItemClickListener(listener: ItemClickListener) {
        itemClickListener = listener
    }

    override fun getItemViewType(position: Int): Int = helper.list[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layout = if (viewType == 1) R.layout.item_top_up_head else R.layout.item_top_up
        return ItemViewHolder(LayoutInflater.from(context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val bean = helper.list[position]
        holder.name.text = bean.name
        Glide.with(context).load(bean.image).into(holder.image)
        // The listener is read at tap time, so one set after binding still hears taps; with none
        // set, a tap does nothing.
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(bean, holder) }
    }

    override fun getItemCount(): Int = helper.list.size
}
