/*
 * Writes at info level under its own tag, so it can be filtered apart.
 */
package logging;

import android.util.Log;

/**
 * Log of what the user does (calls, gifts, pushes), kept apart from the debug log.
 */
public class ProfileLogger {
    public static void log(String message) {
        Log.i("CallGoProfile", String.valueOf(message));
    }
}
