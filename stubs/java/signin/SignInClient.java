package signin;

import android.content.Context;
import android.provider.Settings;

/**
 * Stands in for the sign-in services (Facebook, Google, LINE SDKs), which can't be had here: it signs
 * this device's account in with the chosen method at once and yields that account. The account id is
 * the method plus this device's id, so the same device always yields the same account.
 */
public class SignInClient {
    /** The account a sign-in service yields. */
    public static class Account {
        public final String method;
        public final String openid;
        public final String name;

        Account(String method, String openid, String name) {
            this.method = method;
            this.openid = openid;
            this.name = name;
        }
    }

    public static Account signIn(Context context, String method) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String openid = method + "-" + (device == null ? "device" : device);
        // No token for a server to verify is returned, unlike the real sign-in SDKs.
        return new Account(method, openid, method + " " + openid.substring(openid.length() - 4));
    }
}
