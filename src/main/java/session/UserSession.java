/*
 * Every read goes through get, which returns "" for a missing key, so a cleared store reads as a
 * signed-out user; signIn replaces the whole store and signOut empties it.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telteto.vgame.app.App;

import java.util.Map;

/**
 * The signed-in user, kept in SharedPreferences under the backend's field names (user_id, token,
 * user_name, user_logo, is_vip, vip_rank, role, is_vj, uid, idx, show_banner). With no session
 * every value is "", which reads as signed out.
 */
public class UserSession {
    /**
     * Opened on each call; all reads and writes share the "user_session" file.
     */
    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return prefs().getString(key, "");
    }

    /** Stores the signed-in user's fields (replacing any earlier session). */
    public static void signIn(Map<String, String> user) {
        // Cleared first, so no field of an earlier user, nor the sex_edit flag, survives a new
        // sign-in.
        SharedPreferences.Editor editor = prefs().edit().clear();
        for (Map.Entry<String, String> e : user.entrySet()) {
            editor.putString(e.getKey(), e.getValue());
        }
        // apply writes to disk in the background, but reads made right after already see the new
        // values.
        editor.apply();
    }

    public static void signOut() {
        // This also removes sex_edit, which lives in the same file.
        prefs().edit().clear().apply();
    }

    public static boolean isSignedIn() {
        // The user counts as signed in exactly when user_id is non-empty; other fields are not
        // checked.
        return !TextUtils.isEmpty(getUserId());
    }

    public static String getUserId() {
        return get("user_id");
    }

    public static String getSessionToken() {
        return get("token");
    }

    public static String getUserName() {
        return get("user_name");
    }

    public static String getUserLogo() {
        return get("user_logo");
    }

    public static String getIs_vip() {
        return get("is_vip");
    }

    public static String getVip_rank() {
        return get("vip_rank");
    }

    /** "9" or "5": may kick and block in live rooms. */
    public static String getRole() {
        return get("role");
    }

    /** "2" for a VJ (host). */
    public static String getVj() {
        return get("is_vj");
    }

    public static String getUid() {
        return get("uid");
    }

    /** The user number shown to the user. */
    public static String getIdx() {
        return get("idx");
    }

    public static String getShowBanner() {
        return get("show_banner");
    }

    /** "0" once the user has set a sex and no longer needs to be asked. */
    public static void markSexEdited(String flag) {
        // Written without clearing the other fields; signIn and signOut remove it again.
        prefs().edit().putString("sex_edit", flag).apply();
    }
}
