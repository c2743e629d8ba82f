package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stub backend (stands in for the app's backend): a user as seed.json gives it. Field names are
 * the seed's keys; images are names of placeholder images.
 */
public class User {
    public String user_id;
    public String token;
    /** The sign-in method and that service's account id. */
    public String login_type = "facebook";
    public String openid = "";
    public String user_name;
    public String logo;
    public String is_vip = "0";
    public String vip_rank = "0";
    public String user_level = "1";
    public String is_vj = "0";
    /** Coins. */
    public long balance;
    /** Call minutes and coupons bought with coins. */
    public long time;
    public long coupons;
    public List<Photo> album = new ArrayList<>();
    /** Further profile fields, answered as they are. */
    public Map<String, String> profile = new LinkedHashMap<>();
    /** The push token of the user's device (PushRoutes), "" before one is sent. */
    public String push_token = "";

    public static class Photo {
        public String id;
        public String img;
    }
}
