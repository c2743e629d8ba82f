/*
 * Each instance opens the "settings" preferences once and reads or writes them directly; writes
 * are applied asynchronously.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import common.AppUtils;

/**
 * The app settings that screens read: the chosen language and when the app was last active.
 */
public class ActivityController {
    private final SharedPreferences prefs;

    public ActivityController(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public String getSettingLanguage() {
        // Returns AppUtils.DEFAULT_LANGUAGE until a language has been stored.
        return prefs.getString("language", AppUtils.DEFAULT_LANGUAGE);
    }

    public void setLastActiveTime(long time) {
        prefs.edit().putLong("last_active_time", time).apply();
    }
}
