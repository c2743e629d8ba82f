/*
 * Builds the form parameters for backend requests, reading the user id and token from UserSession
 * on every call. It also appends the token to query strings for web pages. Each call returns a new
 * map that the caller may extend.
 */
package util;

import android.text.TextUtils;

import java.util.HashMap;

import session.UserSession;

/**
 * Form parameters of a backend request. Every request carries the session's user_id and token
 * (when signed in); a request about another user also carries other_user_id. A caller that sets
 * user_id itself names the user the request is about; the caller is always the token's user.
 */
public class RequestParams {
    public static HashMap<String, String> create() {
        HashMap<String, String> params = new HashMap<>();
        // When signed out, the map starts empty and carries neither user_id nor token.
        if (UserSession.isSignedIn()) {
            params.put("user_id", UserSession.getUserId());
            params.put("token", UserSession.getSessionToken());
        }
        return params;
    }

    /** The session's params plus the user the request is about. */
    public static HashMap<String, String> build(String otherUserId) {
        HashMap<String, String> params = create();
        // Added even when the session is signed out.
        params.put("other_user_id", otherUserId);
        return params;
    }

    /** A query string ("?a=1&b=2") for a web page, with the session token added when signed in. */
    public static String sign(String query) {
        String token = UserSession.getSessionToken();
        // The query must already hold a parameter, because the token is joined with "&": "?a=1"
        // becomes "?a=1&token=t". An empty or null token returns the query unchanged.
        return TextUtils.isEmpty(token) ? query : query + "&token=" + token;
    }
}
