/*
 * Formats with Locale.US, so the grouping separator is always a comma whatever the device
 * language.
 */
package format;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Numbers as the call screen shows them, with thousands separators.
 */
public class FormatUtils {
    public static String formatCount(int count) {
        return NumberFormat.getIntegerInstance(Locale.US).format(count);
    }

    /** A gold price such as "1200" as "1,200"; text that is not a number stays as it is. */
    public static String formatGold(String gold) {
        try {
            // Keeps up to three decimals, so "1200.5" gives "1,200.5"; a null argument makes
            // parseDouble throw NullPointerException.
            return NumberFormat.getInstance(Locale.US).format(Double.parseDouble(gold));
        } catch (NumberFormatException | NullPointerException e) {
            return gold;
        }
    }
}
