/*
 * Holds the base URL in a static field, read from a system property when the class loads and
 * changeable later. Also offers helpers that format numbers and HTML, look up flag drawables, and
 * build a time-based session id with its MD5 key.
 */
package config;

import android.os.Build;
import android.text.Html;

import com.telteto.vgame.app.App;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.DecimalFormat;

/**
 * Where the backend is and the few values derived from it. The base URL is a setting
 * (system property callgo.baseUrl, or setBaseUrl) with no trailing slash.
 */
public class ApiConfig {
    /**
     * Every URL built from this value, such as the /img paths in AppUtils, reads it at call time,
     * so setBaseUrl affects only later builds.
     */
    private static String baseUrl = System.getProperty("callgo.baseUrl", "http://localhost:8080");

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /** Path of the top-up package list. */
    public static String topUpList() {
        return "/Topup/topUpList";
    }

    /** The drawable of a country's flag (drawable "flag_" + lower-case ISO code), 0 if there is none. */
    public static int getCountryFlag(String countryCode) {
        App app = App.getInstance();
        // getIdentifier returns 0 when no drawable has that name.
        return app.getResources().getIdentifier("flag_" + countryCode, "drawable", app.getPackageName());
    }

    /** A number with grouping separators ("12500" → "12,500"); text that is no number stays as it is. */
    public static String formatPrice(Object price) {
        String text = String.valueOf(price);
        try {
            // Commas are stripped before parsing, so "1,234.5" comes back as "1,234.5". At most
            // two decimals remain, so "12500.456" gives "12,500.46". Separators follow the default
            // locale. A null price becomes "null", fails to parse and is returned as "null".
            return new DecimalFormat("#,###.##").format(Double.parseDouble(text.replace(",", "")));
        } catch (RuntimeException e) {
            return text;
        }
    }

    /** The server's HTML-formatted text as styled text. */
    public static CharSequence formatText(String text) {
        // API 24 added the flags argument; older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(text);
    }

    /** A fresh transaction session id for a payment page. */
    public static String getTssid() {
        // Milliseconds since the epoch, so two calls in the same millisecond give the same id.
        return String.valueOf(System.currentTimeMillis());
    }

    /** The salt shared with the payment page (setting callgo.salt). */
    public static String getSalt() {
        return System.getProperty("callgo.salt", "");
    }

    /** MD5 hex of tssid + salt: lets the payment page check the tssid. */
    public static String getValidateKey(String tssid) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest((tssid + getSalt()).getBytes("UTF-8"));
            // BigInteger drops leading zero bytes, so the hex is left-padded back to the full 32
            // digits.
            return String.format("%032x", new BigInteger(1, hash));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
