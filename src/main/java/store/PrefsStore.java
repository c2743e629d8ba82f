/*
 * put picks the SharedPreferences setter from the value's runtime type, and get picks the getter
 * from the default's type, so a key must be read with a default of the type it was written with.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import com.telteto.vgame.app.App;

/**
 * The app's key-value preferences (Boolean, Integer, Long, Float or String values).
 */
public class PrefsStore {
    static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("callgo", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString text; a null value goes to putString as
            // null, which SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** The stored value, read as the type of the default; the default when nothing is stored. */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences prefs = prefs();
        // Checked first, so a missing key returns the default itself, even a null one.
        if (!prefs.contains(key)) {
            return defaultValue;
        }
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        // A String or null default lands here; get("name", null) returns the stored string.
        return prefs.getString(key, (String) defaultValue);
    }
}
