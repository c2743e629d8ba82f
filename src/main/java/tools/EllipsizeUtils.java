/*
 * ellipsize cuts a string by character count, while the two setters leave the cutting to the
 * TextView by setting its line limit and end ellipsis.
 */
package tools;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class EllipsizeUtils {
    /** The text cut to max characters, with "..." in place of what is cut. */
    public static String ellipsize(String text, int max) {
        // Null or short text comes back as it is; ellipsize("abcdef", 4) gives "abcd...", seven
        // characters long.
        if (text == null || text.length() <= max) return text;
        return text.substring(0, max) + "...";
    }

    /** Shows the text on at most maxLines lines, ending in "…" when cut. */
    public static void setEllipsizeText(TextView view, String text, int maxLines) {
        view.setMaxLines(maxLines);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setText(text);
    }

    /** As setEllipsizeText, in the given colour. */
    public static void setEllipsizeTextWithColor(TextView view, String text, int maxLines, int colorRes) {
        // colorRes is a colour resource id, resolved through the view's own context.
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        setEllipsizeText(view, text, maxLines);
    }
}
