/*
 * Logs each event as one info line "category: action" under the CallGoEvent tag.
 */
package util;

import android.util.Log;

/**
 * Analytics events (category and action), written to the log.
 */
public class EventLogger {
    public static void logEvent(String category, String action) {
        Log.i("CallGoEvent", category + ": " + action);
    }
}
