/*
 * Maps comma-separated, one-based profile codes to the labels of a string-array resource. Each
 * public method picks one array and calls parse(). The Resources are fetched once from the given
 * context and kept.
 */
package util;

import android.content.Context;
import android.content.res.Resources;

import com.live.callgo.R;

/**
 * Turns the profile's code lists ("1,3": the 1st and 3rd entry of a list) into their labels; a part
 * that is no code is already a label and stays as it is.
 */
public class ListSetUtils {
    /**
     * Taken once in the constructor; every parse call reads its label array from it again.
     */
    private final Resources resources;

    public ListSetUtils(Context context) {
        this.resources = context.getResources();
    }

    /** The labels of the codes, joined by ", "; codes outside the list are left out. */
    private String parse(int arrayId, String codes) {
        String[] labels = resources.getStringArray(arrayId);
        StringBuilder text = new StringBuilder();
        // Null codes give an empty result; an empty string splits into one empty part that is
        // dropped below.
        for (String code : codes == null ? new String[0] : codes.split(",")) {
            String label = code.trim();
            if (label.matches("\\d+")) {
                // Codes are one-based. With labels {A, B, C} and codes "1, x ,0,9" the result is
                // "A, x": "1" maps to A, "x" is kept as written, and "0" and "9" fall outside the
                // list and become "".
                int index = Integer.parseInt(label) - 1;
                label = index >= 0 && index < labels.length ? labels[index] : "";
            }
            if (!label.isEmpty()) {
                // The separator is added only once something is already written, so skipped codes
                // leave no stray commas.
                text.append(text.length() > 0 ? ", " : "").append(label);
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
