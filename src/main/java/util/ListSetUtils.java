package util;

import android.content.Context;
import android.content.res.Resources;

import com.live.callgo.R;

/**
 * Turns the profile's code lists ("1,3": the 1st and 3rd entry of a list) into their labels.
 */
public class ListSetUtils {
    private final Resources resources;

    public ListSetUtils(Context context) {
        this.resources = context.getResources();
    }

    /** The labels of the codes, joined by ", "; codes outside the list are left out. */
    private String parse(int arrayId, String codes) {
        String[] labels = resources.getStringArray(arrayId);
        StringBuilder text = new StringBuilder();
        for (String code : String.valueOf(codes).split(",")) {
            try {
                int index = Integer.parseInt(code.trim()) - 1;
                if (index >= 0 && index < labels.length) {
                    text.append(text.length() > 0 ? ", " : "").append(labels[index]);
                }
            } catch (NumberFormatException ignored) {
                // not a code
            }
        }
        return text.toString();
    }

    public String parseListStatus(String codes) {
        return parse(R.array.list_status, codes);
    }

    public String parseListInterest(String codes) {
        return parse(R.array.list_interest, codes);
    }

    public String parseListLanguage(String codes) {
        return parse(R.array.list_language, codes);
    }

    public String parseListLust(String codes) {
        return parse(R.array.list_lust, codes);
    }

    public String parseListShape(String codes) {
        return parse(R.array.list_shape, codes);
    }

    public String parseListChildren(String codes) {
        return parse(R.array.list_children, codes);
    }

    public String parseListDrink(String codes) {
        return parse(R.array.list_drink, codes);
    }

    public String parseListSmoking(String codes) {
        return parse(R.array.list_smoking, codes);
    }
}
