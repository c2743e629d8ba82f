package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stub backend (stands in for the app's backend): /Userinfo/* endpoints on users, follows and
 * balances. The requester is the user of the session's token; the user a request is about is user_id (or
 * other_user_id).
 */
public class UserinfoRoutes implements Routes {
    /** The profile fields the app reads from a user's card; each is answered, "" while the user has not set it. */
    private static final String[] PROFILE = {"user_country", "rating_star", "user_describe", "user_sex", "user_birthday",
            "user_address", "user_status", "is_location", "duration_km", "last_online", "user_education", "user_interests",
            "preferred_language", "user_lust", "user_high", "user_weight", "user_shape", "user_profession", "is_children",
            "is_drink", "is_smoking", "room_id", "is_live", "user_gold"};

    @Override
    public void register(StubBackend backend) {
        backend.route("/Userinfo/getUserDetailinfo", this::detail);
        backend.route("/Userinfo/Money", this::money);
        backend.route("/Userinfo/setFollow", this::follow);
        backend.route("/Userinfo/unFollow", this::unfollow);
    }

    /** The user's card: profile, album, follow and fan counts, and whether the requester follows them. */
    private Object detail(Request request) {
        User me = request.requester();
        User user = request.target();
        Store store = request.store();
        Map<String, Object> data = new LinkedHashMap<>();
        for (String field : PROFILE) data.put(field, "");
        data.putAll(user.profile);
        data.put("user_id", user.user_id);
        data.put("user_name", user.user_name);
        data.put("user_logo", request.image(user.logo));
        data.put("is_vip", user.is_vip);
        data.put("vip_rank", user.vip_rank);
        data.put("user_level", user.user_level);
        data.put("is_vj", user.is_vj);
        data.put("follow_num", String.valueOf(store.followCount(user.user_id)));
        data.put("fans_num", String.valueOf(store.fansCount(user.user_id)));
        data.put("isfollow", store.isFollowing(me.user_id, user.user_id) ? "1" : "0");
        List<Map<String, String>> album = new ArrayList<>();
        for (User.Photo photo : user.album) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("keys", photo.id);
            item.put("img", request.image(photo.img));
            TimelineRoutes.Post post = TimelineRoutes.post(store, photo.id);
            item.put("num_comment", String.valueOf(post.comments.size()));
            item.put("num_like", String.valueOf(post.likes.size()));
            item.put("is_like", post.likes.contains(me.user_id) ? "1" : "0");
            item.put("gift_num", String.valueOf(post.gifts));
            Map<String, String> gift = store.timeline.gift;
            item.put("gift_id", gift.get("gift_id"));
            item.put("gift_name", gift.get("name"));
            item.put("gift_icon", request.image(gift.get("icon")));
            item.put("gift_gold", gift.get("gold"));
            album.add(item);
        }
        data.put("album_list", album);
        return StubBackend.ok("success", data);
    }

    /** The requester's coin balance, as text with thousands separators, and the minutes and coupons they hold. */
    private Object money(Request request) {
        User me = request.requester();
        String balance = String.format(Locale.US, "%,d", me.balance);
        Map<String, Object> answer = StubBackend.ok("success", Map.of("balance", balance));
        answer.put("balance", balance);
        answer.put("time", String.valueOf(me.time));
        answer.put("coupon", String.valueOf(me.coupons));
        return answer;
    }

    private Object follow(Request request) {
        User me = request.requester();
        User user = request.target();
        if (me == user) throw new StubBackend.ApiError("you cannot follow yourself");
        request.store().follow(me.user_id, user.user_id);
        return StubBackend.ok("followed " + user.user_name, null);
    }

    private Object unfollow(Request request) {
        User me = request.requester();
        User user = request.target();
        request.store().unfollow(me.user_id, user.user_id);
        return StubBackend.ok("unfollowed " + user.user_name, null);
    }
}
