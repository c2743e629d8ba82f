/*
 * Sets small user marks on views from the backend's string codes: VIP badge visibility, gender
 * label and colour, and online-state text and colour. It also gives a fallback for empty strings.
 */
package util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.live.callgo.R;

/**
 * Shows the small user marks: VIP badge, gender and online state.
 */
public class VipBadgeHelper {
    /** Shows the VIP badge for a VIP value other than "" or "0", hides it otherwise. */
    public static void setVipBadge(ImageView view, String isVip) {
        if (view == null) {
            return;
        }
        // Null, "" and "0" hide the badge; any other value, such as "2", shows it.
        view.setVisibility(TextUtils.isEmpty(isVip) || "0".equals(isVip) ? View.GONE : View.VISIBLE);
    }

    /** Sex "1" male, "2" female; the label is hidden for anything else. */
    public static void setGender(Context context, TextView view, String sex) {
        boolean male = "1".equals(sex);
        // A null or unknown sex hides the label; a later known value shows it again.
        if (!male && !"2".equals(sex)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(male ? R.string.text_gender_male : R.string.text_gender_female);
        view.setTextColor(ContextCompat.getColor(context, male ? R.color.gender_male : R.color.gender_female));
    }

    public static String orDefault(String value, String fallback) {
        // Null and "" both fall back; a string of spaces is returned as it is.
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    /** State "1" online, "2" in a call, "3" busy, "4" offline. */
    public static String getStateText(Context context, String state) {
        // stateIndex turns "1" to "4" into positions 0 to 3 of this string array and of the colour
        // array in applyStateStyle, so both arrays must keep the same order. An unknown state
        // gives "".
        int index = stateIndex(state);
        return index < 0 ? "" : context.getString(new int[]{R.string.text_state_online,
                R.string.text_state_in_call, R.string.text_state_busy, R.string.text_state_offline}[index]);
    }

    public static void applyStateStyle(String state, TextView view) {
        int index = stateIndex(state);
        // An unknown state leaves the view's current text colour.
        if (index >= 0) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), new int[]{R.color.state_online,
                    R.color.state_in_call, R.color.state_busy, R.color.state_offline}[index]));
        }
    }

    private static int stateIndex(String state) {
        // String.valueOf turns null into "null", which reaches default instead of making the
        // switch throw.
        switch (String.valueOf(state)) {
            case "1": return 0;
            case "2": return 1;
            case "3": return 2;
            case "4": return 3;
            default: return -1;
        }
    }
}
