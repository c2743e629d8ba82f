/*
 * Both methods read UserSession directly, so their results match isSignedIn and getUserId there.
 */
package session;

import android.content.Context;

/**
 * Session checks for screens that hold a Context.
 */
public class SessionUtils {
    public static boolean isLoggedIn(Context context) {
        return UserSession.isSignedIn();
    }

    public static String getUserId(Context context) {
        return UserSession.getUserId();
    }
}
