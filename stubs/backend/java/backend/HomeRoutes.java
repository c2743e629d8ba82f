package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stub backend (stands in for the app's backend): the home feed and the user search, computed
 * from the seeded users (a user whose profile has is_live "1" is live in room_id) and the seed's banners.
 */
public class HomeRoutes implements Routes {
    private final List<Map<String, String>> banners = new ArrayList<>();

    @Override
    public void register(StubBackend backend) {
        try {
            JsonObject seed = StubBackend.GSON.fromJson(Files.readString(Path.of("stubs/backend/seed.json"), StandardCharsets.UTF_8), JsonObject.class);
            seed.getAsJsonArray("banners").forEach(b -> banners.add(StubBackend.GSON.fromJson(b, Map.class)));
        } catch (IOException e) {
            throw new IllegalStateException("stub backend banners", e);
        }
        backend.route("/Home/homeList", this::homeList);
        backend.route("/Home/search", this::search);
    }

    /** type "call": the other users as call rows; "live": the live rooms; else both, with the banners. */
    private Object homeList(Request request) {
        User me = request.requester();
        String type = request.param("type");
        List<Map<String, Object>> rows = new ArrayList<>();
        boolean all = !type.equals("call") && !type.equals("live");
        if (all) rows.add(banner(request, "banner_long"));
        for (User user : request.store().users()) {
            boolean live = "1".equals(user.profile.get("is_live"));
            if (user == me || !all && live != type.equals("live")) continue;
            Map<String, Object> row = userRow(request, user);
            row.put("ui_sub_type", live ? "live" : "call");
            if (live) {
                row.put("room_id", user.profile.get("room_id"));
                row.put("smallpic", request.image(user.logo));
                row.put("room_type", "0");
                row.put("type_lock", "0");
                row.put("is_pk_live", "0");
                row.put("ccuid_now", user.profile.getOrDefault("ccuid_now", "0"));
                row.put("live_order_num", 0);
            }
            rows.add(row);
        }
        if (all) rows.add(banner(request, "banner_small"));
        return StubBackend.ok("success", rows);
    }

    /** Users whose name contains the keyword (any case) or whose id is it. */
    private Object search(Request request) {
        request.requester();
        String keyword = request.param("keyword").trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) throw new StubBackend.ApiError("please enter a name or an ID");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User user : request.store().users()) {
            if (!user.user_id.equals(keyword) && !user.user_name.toLowerCase(Locale.ROOT).contains(keyword)) continue;
            Map<String, Object> row = userRow(request, user);
            row.put("vip_rank_image", "0".equals(user.vip_rank) ? "" : request.image("vip_" + user.vip_rank));
            rows.add(row);
        }
        return StubBackend.ok("success", rows);
    }

    private Map<String, Object> userRow(Request request, User user) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", user.user_id);
        row.put("order_number", user.user_id);
        row.put("user_name", user.user_name);
        row.put("user_logo", request.image(user.logo));
        row.put("is_vip", user.is_vip);
        row.put("vip_rank", "0".equals(user.vip_rank) ? "" : user.vip_rank);
        row.put("is_vj", user.is_vj);
        for (String key : new String[]{"user_describe", "rating_star", "user_country", "user_gold"}) {
            row.put(key, user.profile.getOrDefault(key, ""));
        }
        // online when the profile says so; a host in a call is not seeded
        row.put("state", "Online".equals(user.profile.get("last_online")) ? "1" : "4");
        row.put("speak_language", "English".equals(user.profile.get("preferred_language")) ? "1" : "0");
        return row;
    }

    private Map<String, Object> banner(Request request, String type) {
        List<Map<String, String>> items = new ArrayList<>();
        for (Map<String, String> b : banners) {
            if (!type.equals(b.get("type"))) continue;
            Map<String, String> item = new LinkedHashMap<>();
            item.put("name", b.get("name"));
            item.put("img", request.image(b.get("img")));
            // a banner with a link opens the link's page: here its own picture
            item.put("link", b.get("link").isEmpty() ? "" : request.image(b.get("link")));
            items.add(item);
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ui_sub_type", type);
        row.put("order_number", type);
        row.put("data", items);
        return row;
    }
}
