package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stub backend (stands in for the app's backend): the me page's endpoints. Fans and follows
 * come from the follow data, the black list from the store's blocks, the ranking from the users' gold;
 * profile edits, purchases and album deletes change the requester's stored data.
 */
public class MeRoutes implements Routes {
    /** The VIP ranks: id and description. */
    static final String[][] VIP_RANKS = {{"1", "Silver VIP"}, {"2", "Gold VIP"}, {"3", "Diamond VIP"}};

    /** What coins buy: id, name, price, kind ("time" minutes or "coupon"), amount. */
    static final String[][] SHOP = {
            {"t30", "30 Minutes", "300", "time", "30"}, {"t60", "60 Minutes", "550", "time", "60"},
            {"t120", "120 Minutes", "1000", "time", "120"}, {"c10", "10 Coupons", "100", "coupon", "10"},
            {"c50", "50 Coupons", "450", "coupon", "50"}, {"c100", "100 Coupons", "850", "coupon", "100"}};

    @Override
    public void register(StubBackend backend) {
        backend.route("/Userinfo/subscribeList", this::fans);
        backend.route("/Userinfo/followList", this::following);
        backend.route("/Userinfo/blackList", this::blackList);
        backend.route("/Userinfo/vipRankList", this::vipRanks);
        backend.route("/Userinfo/rankingList", this::ranking);
        backend.route("/Userinfo/timeList", request -> shop(request, "time"));
        backend.route("/Userinfo/couponList", request -> shop(request, "coupon"));
        backend.route("/Userinfo/buyItem", this::buy);
        backend.route("/Userinfo/editBirthday", this::editBirthday);
        backend.route("/Userinfo/editSex", this::editSex);
        backend.route("/Userinfo/delAlbum", this::deleteAlbum);
    }

    /** The users who follow the requester. */
    private Object fans(Request request) {
        User me = request.requester();
        List<User> fans = new ArrayList<>();
        for (User user : request.store().users()) {
            if (request.store().isFollowing(user.user_id, me.user_id)) fans.add(user);
        }
        return StubBackend.ok("success", users(request, fans));
    }

    /** The users the requester follows. */
    private Object following(Request request) {
        User me = request.requester();
        List<User> following = new ArrayList<>();
        for (User user : request.store().users()) {
            if (request.store().isFollowing(me.user_id, user.user_id)) following.add(user);
        }
        return StubBackend.ok("success", users(request, following));
    }

    private Object blackList(Request request) {
        return StubBackend.ok("success", users(request, request.store().blocked(request.requester().user_id)));
    }

    private static List<Map<String, String>> users(Request request, List<User> users) {
        List<Map<String, String>> list = new ArrayList<>();
        for (User user : users) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("user_id", user.user_id);
            item.put("user_name", user.user_name);
            item.put("user_logo", request.image(user.logo));
            item.put("is_vip", user.is_vip);
            list.add(item);
        }
        return list;
    }

    /** Every VIP rank; the requester's own rank carries their expiry date. */
    private Object vipRanks(Request request) {
        User me = request.requester();
        List<Map<String, String>> list = new ArrayList<>();
        for (String[] rank : VIP_RANKS) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("rank_id", rank[0]);
            item.put("rank_description", rank[1]);
            boolean mine = "1".equals(me.is_vip) && rank[0].equals(me.vip_rank);
            item.put("vip_rank_expire", mine ? me.profile.getOrDefault("vip_expire", "") : "");
            list.add(item);
        }
        return StubBackend.ok("success", list);
    }

    /** Users by the gold they earned, most first, numbered from 1. */
    private Object ranking(Request request) {
        request.requester();
        List<User> users = request.store().users();
        users.sort(Comparator.comparingLong((User user) -> gold(user)).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (User user : users) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("number", list.size() + 1);
            item.put("user_id", user.user_id);
            item.put("user_name", user.user_name);
            item.put("user_logo", request.image(user.logo));
            item.put("money", String.valueOf(gold(user)));
            item.put("is_vip", user.is_vip);
            item.put("vip_rank", user.vip_rank);
            list.add(item);
        }
        return StubBackend.ok("success", list);
    }

    private static long gold(User user) {
        String gold = user.profile.getOrDefault("user_gold", "");
        return gold.isEmpty() ? 0 : Long.parseLong(gold);
    }

    private Object shop(Request request, String kind) {
        request.requester();
        List<Map<String, String>> list = new ArrayList<>();
        for (String[] item : SHOP) {
            if (!item[3].equals(kind)) continue;
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("id", item[0]);
            entry.put("name", item[1]);
            entry.put("price", item[2]);
            entry.put("icon", request.image(item[0]));
            list.add(entry);
        }
        return StubBackend.ok("success", list);
    }

    /** Buys item id with the requester's coins: the price comes off the balance, the minutes or coupons are added. */
    private Object buy(Request request) {
        User me = request.requester();
        for (String[] item : SHOP) {
            if (!item[0].equals(request.param("id"))) continue;
            long price = Long.parseLong(item[2]);
            if (me.balance < price) throw new StubBackend.ApiError("not enough coins for " + item[1]);
            me.balance -= price;
            if (item[3].equals("time")) me.time += Long.parseLong(item[4]);
            else me.coupons += Long.parseLong(item[4]);
            return StubBackend.ok("bought " + item[1], Map.of("balance", String.valueOf(me.balance)));
        }
        throw new StubBackend.ApiError("no such item: " + request.param("id"));
    }

    /** Stores the birthday, epoch seconds. */
    private Object editBirthday(Request request) {
        User me = request.requester();
        String birthday = request.param("birthday");
        if (!birthday.matches("-?\\d+")) throw new StubBackend.ApiError("birthday must be epoch seconds");
        me.profile.put("user_birthday", birthday);
        return StubBackend.ok("birthday saved", null);
    }

    /** Stores the sex: "1" male, "2" female. */
    private Object editSex(Request request) {
        User me = request.requester();
        String sex = request.param("sex");
        if (!sex.equals("1") && !sex.equals("2")) throw new StubBackend.ApiError("sex must be 1 or 2");
        me.profile.put("user_sex", sex);
        return StubBackend.ok("sex saved", null);
    }

    /** Deletes the requester's album photo whose key is keys. */
    private Object deleteAlbum(Request request) {
        User me = request.requester();
        if (!me.album.removeIf(photo -> photo.id.equals(request.param("keys")))) {
            throw new StubBackend.ApiError("no such photo: " + request.param("keys"));
        }
        return StubBackend.ok("photo deleted", null);
    }
}
