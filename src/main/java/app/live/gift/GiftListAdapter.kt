/*
 * Shows a list of gifts in a RecyclerView, one item_time row per gift. The buy button is labelled
 * with the formatted price followed by the text_point_c string. The list is fixed at construction,
 * so getItemCount is simply its size. A buy tap goes to the listener from setOnBuyListener,
 * passing the button and the bound position, and with no listener set the tap does nothing.
 */
package app.live.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.live.callgo.R;
import com.telteto.vgame.bean.GiftBean;

import config.ApiConfig;

class GiftListAdapter(private val gifts: List<GiftBean.DataBean>, private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnGiftBuyListener {
        fun onItemBuyClick(v: View?, position: Int)
    }

    private var listener: OnGiftBuyListener? = null

    fun setOnBuyListener(listener: OnGiftBuyListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return gifts.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GiftViewHolder) {
            // only the first word of the name is shown
            val words: List<String> =
                gifts[position].name.split(" ")
            // For "Big Red Rose", words[0] is "Big". An empty name still splits into one empty
            // string, so index 0 exists. The description view is cleared on each bind.
            holder.priceView.setText(words[0])
            holder.docView.setText("")
            val priceStr: String = ApiConfig.formatPrice(gifts[position].price) + " " + context.getString(
                R.string.text_point_c
            )
            holder.buyButton.setText(priceStr)

            Glide.with(holder.icon).load(gifts[position].icon).into(holder.icon)

            // The listener is read at tap time, so one set after binding still receives taps.
            holder.buyButton.setOnClickListener { v ->
                if (listener != null) listener!!.onItemBuyClick(
                    holder.buyButton, position
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View = LayoutInflater.from(context).inflate(R.layout.item_time, parent, false)
        return GiftViewHolder(v)
    }

    class GiftViewHolder(private val rootView: View) :
        RecyclerView.ViewHolder(rootView) {

        val icon: ImageView = rootView.findViewById(R.id.imageView)
        val priceView: TextView = rootView.findViewById(R.id.mTvPrice)
        val docView: TextView = rootView.findViewById(R.id.mTvDoc)
        val buyButton: Button = rootView.findViewById(R.id.btnBuy)
    }
}
