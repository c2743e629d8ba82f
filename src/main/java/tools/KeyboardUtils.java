package tools;

public class KeyboardUtils {
    /** The text cut to max characters, with "..." in place of what is cut. */
    public static String ellipsize(String text, int max) {
        if (text == null || text.length() <= max) return text;
        return text.substring(0, max) + "...";
    }
}
