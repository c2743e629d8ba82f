/*
 * Shows gift coupons in a RecyclerView, one row per entry, inflated from the coupon item layout
 * into a holder that caches its child views. Binding splits each coupon name into an amount and a
 * kind, writes the formatted price into the buy text, and sets the image's visibility from the
 * flag fixed at construction. The buy-button handler reads the listener field when the click
 * happens, so a listener set after binding still receives clicks.
 */
package app.live.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.callgo.R;
import com.telteto.vgame.bean.GiftBean;

import java.util.List;

import config.ApiConfig;

import kotlin.text.StringsKt;

public final class GiftCouponAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<GiftBean.DataBean> items;
    private final Context context;
    /**
     * May stay null, in which case clicks on the buy button do nothing.
     */
    private BuyClickListener listener;

    private final boolean hideBuyButton;

    public interface BuyClickListener {
        void onBuyClick(View view, int position);
    }

    @SuppressWarnings("unchecked")
    public GiftCouponAdapter(
            List<? extends GiftBean.DataBean> coupons,
            Context context,
            boolean hideBuyButton
    ) {
        this.items = (List<GiftBean.DataBean>) coupons;
        this.context = context;
        this.hideBuyButton = hideBuyButton;
    }

    public void setListener(@NonNull BuyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position
    ) {
        // Only CouponViewHolder is ever created here, so any other holder type is left untouched.
        if (!(holder instanceof CouponViewHolder)) return;

        CouponViewHolder h = (CouponViewHolder) holder;

        // Set again on every bind because holders are reused across rows.
        h.getBuyButton().setBackgroundResource(
                R.drawable.btn_topup_mlive_sdk
        );

        // The first word is the amount and the second the kind ("10 Coupons"); a one-word name
        // leaves the kind empty.
        List<String> words = StringsKt.split(
                items.get(position).getName(),
                new String[]{" "},
                false,
                0
        );

        // split always returns at least one element, so index 0 exists even when the name has no
        // space.
        h.getPriceView().setText(words.get(0));
        h.getDocView().setText(words.size() > 1 ? words.get(1) : "");
        h.getBuyText().setText(
                ApiConfig.formatPrice(
                        items.get(position).getPrice()
                )
        );

        // The flag hides only the image view; the buy button and its price text stay visible
        // either way.
        if (hideBuyButton) {
            h.getImageView().setVisibility(View.GONE);
        } else {
            h.getImageView().setVisibility(View.VISIBLE);
        }

        // The listener receives the button view and the position captured when this row was bound.
        h.getBuyButton().setOnClickListener(v -> {
            if (listener != null) {
                listener.onBuyClick(
                        h.getBuyButton(),
                        position
                );
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself while the
        // parent still supplies layout params.
        View view = LayoutInflater.from(context)
                .inflate(
                        R.layout.item_coupon_mlive,
                        parent,
                        false
                );

        return new CouponViewHolder(view);
    }

    /**
     * Looks up the image, price, kind, buy button and buy text views once per inflated row, so
     * binding does not search the view tree again.
     */
    public static final class CouponViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final ImageView imageView;
        private final TextView priceView;
        private final TextView docView;
        private final LinearLayout buyButton;
        private final TextView buyText;

        public CouponViewHolder(@NonNull View view) {
            super(view);
            this.itemView = view;

            imageView = view.findViewById(R.id.imageView);
            priceView = view.findViewById(R.id.mTvPrice);
            docView = view.findViewById(R.id.mTvDoc);
            buyButton = view.findViewById(R.id.btnBuy);
            buyText = view.findViewById(R.id.mTvBuy);
        }

        public ImageView getImageView() {
            return imageView;
        }

        public TextView getBuyText() {
            return buyText;
        }

        public TextView getDocView() {
            return docView;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public LinearLayout getBuyButton() {
            return buyButton;
        }
    }
}
