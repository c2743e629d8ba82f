package util;

import android.util.Log;

/**
 * Analytics events (category and action). Stands in for the analytics service: events go to the log.
 */
public class EventLogger {
    public static void logEvent(String category, String action) {
        Log.i("CallGoEvent", category + ": " + action);
    }
}
