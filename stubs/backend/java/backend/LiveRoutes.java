package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stub backend (stands in for the app's backend): live rooms. A user whose profile has is_live
 * "1" hosts the room room_id; its audience is seeded from seed.json's live_viewers. Asking for the viewer
 * list enters the audience; the host (or a user with role "9" or "5") kicks viewers out of it, and a kicked
 * user stays out for the given minutes. A manager (role "9" or "5") ends a host's live (kickout_user), or
 * ends it and keeps the host from going live for the given minutes (blocked_user); the host opening their
 * own room goes live again. Also the black list (the one /Userinfo/blackList shows), the chat black list
 * and reports on users.
 */
public class LiveRoutes implements Routes {
    static final String[] COMPLAINTS = {"Spam or advertising", "Nudity or sexual content", "Harassment or hate",
            "Violence", "Fake account", "Under age"};

    /** room id → the ids of its viewers, the newest first. */
    private final Map<String, LinkedHashSet<String>> viewers = new LinkedHashMap<>();
    /** room id → user id → until when (epoch millis) the user may not enter. */
    private final Map<String, Map<String, Long>> bans = new LinkedHashMap<>();
    /** The hosts whose live a manager ended and who were not told yet. */
    private final Set<String> ended = new LinkedHashSet<>();
    /** user id → the ids of the users who may not chat to them. */
    private final Map<String, Set<String>> chatBlacks = new LinkedHashMap<>();
    /** Each report: reporter, reported user, reason id, room id. */
    private final List<String[]> reports = new ArrayList<>();

    @Override
    public void register(StubBackend backend) {
        try {
            JsonObject seed = StubBackend.GSON.fromJson(Files.readString(Path.of("stubs/backend/seed.json"), StandardCharsets.UTF_8), JsonObject.class);
            seed.getAsJsonObject("live_viewers").entrySet().forEach(e -> {
                LinkedHashSet<String> ids = new LinkedHashSet<>();
                e.getValue().getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
                viewers.put(e.getKey(), ids);
            });
        } catch (IOException e) {
            throw new IllegalStateException("stub backend live viewers", e);
        }
        backend.route("/Live/viewerList", this::viewerList);
        backend.route("/Live/kickout_user", request -> endLive(request, "0"));
        backend.route("/Live/kickout_view_user", request -> kick(request, user(request, request.param("kicked_id")), request.param("duration")));
        backend.route("/Live/blocked_user", request -> endLive(request, request.param("duration")));
        backend.route("/Userinfo/addBlack", this::addBlack);
        backend.route("/Userinfo/add_chatblack", this::addChatBlack);
        backend.route("/Userinfo/complaintList", this::complaintList);
        backend.route("/Userinfo/complaint", this::complaint);
    }

    private static User user(Request request, String id) {
        User user = request.store().user(id);
        if (user == null) throw new StubBackend.ApiError("no such user: " + id);
        return user;
    }

    /** The host of a live room. */
    private static User host(Request request, String roomId) {
        for (User user : request.store().users()) {
            if ("1".equals(user.profile.get("is_live")) && roomId.equals(user.profile.get("room_id"))) return user;
        }
        throw new StubBackend.ApiError("no such live room: " + roomId);
    }

    /** Whether the user is kept out of the room (or, its host, from going live) now. */
    private boolean banned(String roomId, String userId) {
        Long until = bans.getOrDefault(roomId, Map.of()).get(userId);
        return until != null && until > System.currentTimeMillis();
    }

    /**
     * The requester enters the room (the host is not a viewer of their own room) and gets its viewers. The
     * room's owner opening it while it is not live goes live, unless a manager has just ended or blocked it.
     */
    private Object viewerList(Request request) {
        User me = request.requester();
        String roomId = request.param("room_id");
        if (!roomId.isEmpty() && roomId.equals(me.profile.get("room_id")) && !"1".equals(me.profile.get("is_live"))) {
            boolean wasEnded = ended.remove(me.user_id);
            if (banned(roomId, me.user_id)) throw new StubBackend.ApiError("you are blocked from going live");
            if (wasEnded) throw new StubBackend.ApiError("a manager ended your live");
            me.profile.put("is_live", "1");
        }
        User host = host(request, roomId);
        LinkedHashSet<String> audience = viewers.computeIfAbsent(roomId, k -> new LinkedHashSet<>());
        if (me != host && !audience.contains(me.user_id)) {
            if (banned(roomId, me.user_id)) {
                throw new StubBackend.ApiError("you were removed from this room");
            }
            List<String> others = new ArrayList<>(audience);
            audience.clear();
            audience.add(me.user_id);
            audience.addAll(others);
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (String id : audience) {
            User user = request.store().user(id);
            Map<String, String> row = new LinkedHashMap<>();
            row.put("user_id", user.user_id);
            row.put("user_name", user.user_name);
            row.put("user_logo", request.image(user.logo));
            row.put("user_describe", user.profile.getOrDefault("user_describe", ""));
            row.put("is_vip", user.is_vip);
            row.put("vip_rank", user.vip_rank);
            rows.add(row);
        }
        return StubBackend.ok("success", rows);
    }

    /** The host, or a user with role "9" or "5", takes a viewer out of the room for duration minutes. */
    private Object kick(Request request, User target, String duration) {
        User me = request.requester();
        String roomId = request.param("room_id");
        User host = host(request, roomId);
        String role = me.profile.getOrDefault("role", "");
        if (me != host && !role.equals("9") && !role.equals("5")) {
            throw new StubBackend.ApiError("only the host may remove viewers");
        }
        if (target == host || target == me) throw new StubBackend.ApiError("the host cannot be removed");
        if (request.param("remark").isEmpty()) throw new StubBackend.ApiError("please choose a reason");
        viewers.getOrDefault(roomId, new LinkedHashSet<>()).remove(target.user_id);
        ban(roomId, target, duration);
        return StubBackend.ok(target.user_name + " was removed: " + request.param("remark"), null);
    }

    private void ban(String roomId, User user, String duration) {
        long minutes = duration.isEmpty() ? 0 : Long.parseLong(duration);
        if (minutes > 0) {
            bans.computeIfAbsent(roomId, k -> new LinkedHashMap<>())
                    .put(user.user_id, System.currentTimeMillis() + minutes * 60_000);
        }
    }

    /**
     * A manager ends the live of the room's host: the room is no longer live, so its viewers' rooms close and
     * the host's closes too; for duration minutes the host may not go live again.
     */
    private Object endLive(Request request, String duration) {
        User me = request.requester();
        String roomId = request.param("room_id");
        User host = host(request, roomId);
        String role = me.profile.getOrDefault("role", "");
        if (!role.equals("9") && !role.equals("5")) throw new StubBackend.ApiError("only a room manager may end a live");
        User target = request.target();
        if (target != host) throw new StubBackend.ApiError(target.user_name + " is not the host of this room");
        if (request.param("remark").isEmpty()) throw new StubBackend.ApiError("please choose a reason");
        host.profile.put("is_live", "0");
        viewers.remove(roomId);
        ended.add(host.user_id);
        ban(roomId, host, duration);
        return StubBackend.ok(host.user_name + "'s live was ended: " + request.param("remark"), null);
    }

    /** Puts the user on the requester's black list; in the requester's own room they also leave it. */
    private Object addBlack(Request request) {
        User me = request.requester();
        User target = request.target();
        if (me == target) throw new StubBackend.ApiError("you cannot block yourself");
        request.store().block(me.user_id, target.user_id);
        String roomId = request.param("room_id");
        if (!roomId.isEmpty() && host(request, roomId) == me) {
            viewers.getOrDefault(roomId, new LinkedHashSet<>()).remove(target.user_id);
        }
        return StubBackend.ok(target.user_name + " is blocked", null);
    }

    private Object addChatBlack(Request request) {
        User me = request.requester();
        User target = request.target();
        if (me == target) throw new StubBackend.ApiError("you cannot block yourself");
        chatBlacks.computeIfAbsent(me.user_id, k -> new LinkedHashSet<>()).add(target.user_id);
        return StubBackend.ok(target.user_name + " can no longer chat with you", null);
    }

    private Object complaintList(Request request) {
        request.requester();
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < COMPLAINTS.length; i++) {
            list.add(Map.of("id", String.valueOf(i + 1), "complaint_name", COMPLAINTS[i]));
        }
        return StubBackend.ok("success", Map.of("complaintlist", list));
    }

    private Object complaint(Request request) {
        User me = request.requester();
        User target = request.target();
        String reason = request.param("complaint_id");
        if (!reason.matches("\\d+") || Integer.parseInt(reason) < 1 || Integer.parseInt(reason) > COMPLAINTS.length) {
            throw new StubBackend.ApiError("please choose a reason");
        }
        reports.add(new String[]{me.user_id, target.user_id, reason, request.param("room_id")});
        return StubBackend.ok("Thank you, your report on " + target.user_name + " was sent", null);
    }
}
