/*
 * Writes the message at debug level; a null message prints as "null".
 */
package logging;

import android.util.Log;

/**
 * Debug log of the app.
 */
public class Logger {
    public static void log(String message) {
        Log.d("CallGo", String.valueOf(message));
    }
}
