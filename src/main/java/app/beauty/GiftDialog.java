/*
 * A title-less dialog that shows the gift's name, price and icon and a count field. Send parses
 * the count and, for a signed-in user, posts gift_id, gift_number and id_img on top of the
 * parameters RequestParams builds from userId. The presenter is attached in onCreate and detached
 * in onStop. The reply comes back through onSuccess, which closes the dialog and reports the
 * count, or through onFailed, which re-enables Send and shows the message.
 */
package app.beauty;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.live.callgo.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.BaseBean;

import java.util.HashMap;

import session.UserSession;
import util.ImageLoader;
import util.RequestParams;

/**
 * Sends a timeline post's gift to its poster: the chosen count of gift giftId goes through
 * /Gift/giveGift, which takes the coins off the sender's balance. The listener hears the count once
 * it is sent; a signed-out user sends nothing and the listener hears the count at once, so that the
 * host can ask for a sign-in.
 */
public class GiftDialog extends Dialog implements BaseView {
    public interface GiftSendListener {
        void onGiftSent(int count);
    }

    /**
     * One presenter per dialog, and this dialog is the view it reports to.
     */
    private final BasePresenter presenter = new BasePresenter();
    private final String userId;
    private final String idImg;
    private final String giftId;
    private final String giftIcon;
    private final String giftGold;
    private final String name;
    private GiftSendListener listener;
    /**
     * Kept in a field because onSuccess reports the count that was sent, after the click handler
     * has returned.
     */
    private int count;

    public GiftDialog(Context context, String userId, String idImg, String giftId, String giftIcon,
                      String giftGold, String name) {
        super(context);
        this.userId = userId;
        this.idImg = idImg;
        this.giftId = giftId;
        this.giftIcon = giftIcon;
        this.giftGold = giftGold;
        this.name = name;
    }

    public void setGiftSendListener(GiftSendListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_gift_send);
        presenter.attachView(this);
        ((TextView) findViewById(R.id.tvGiftTitle)).setText(getContext().getString(R.string.text_gift_send_title, name));
        ((TextView) findViewById(R.id.tvGiftPrice)).setText(getContext().getString(R.string.text_gift_price, giftGold));
        ImageLoader.loadGiftImage(getContext(), giftIcon, (ImageView) findViewById(R.id.imgGiftIcon));
        EditText edtCount = findViewById(R.id.edtGiftCount);
        findViewById(R.id.btnGiftSend).setOnClickListener(v -> {
            try {
                // The text is trimmed, so " 3 " sends 3; blank input, non-numeric input or a value
                // beyond int range leaves the count at 0.
                count = Integer.parseInt(edtCount.getText().toString().trim());
            } catch (NumberFormatException e) {
                count = 0;
            }
            // A count of zero or less does nothing and leaves the dialog open for another try.
            if (count < 1) {
                return;
            }
            if (!UserSession.isSignedIn()) {
                dismiss();
                if (listener != null) {
                    listener.onGiftSent(count);
                }
                return;
            }
            // Send stays disabled until the reply, so a second tap cannot send the gift twice;
            // onFailed turns it back on.
            v.setEnabled(false);
            HashMap<String, String> map = RequestParams.build(userId);
            map.put("gift_id", giftId);
            map.put("gift_number", String.valueOf(count));
            map.put("id_img", idImg);
            presenter.loadNetData("/Gift/giveGift", map, BaseBean.class);
        });
    }

    @Override
    protected void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public <B> void onSuccess(String url, B bean) {
        dismiss();
        if (listener != null) {
            listener.onGiftSent(count);
        }
    }

    @Override
    public <B> void onFailed(String url, String msg, B bean) {
        // Re-enabled so the user can retry with the same or a different count.
        findViewById(R.id.btnGiftSend).setEnabled(true);
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
