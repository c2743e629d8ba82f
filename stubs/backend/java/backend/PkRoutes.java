package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stub backend (stands in for the app's backend): PK, a match between two VJs' live rooms.
 * A PK starts as an invite of a followed VJ who is live (state "inviting") or as a random match that
 * waits for another VJ's random match ("waiting", then "matched"). The side that asked has agreed; the
 * PK is "started" once the other side accepts. Before that either side may cancel ("cancelled") or the
 * other side reject ("rejected"). A VJ is in one open PK at a time.
 */
public class PkRoutes implements Routes {
    /** Seconds the other side has to accept. */
    static final String COUNTDOWN = "10";

    /** A PK between the rooms of its two VJs. */
    public static class Pk {
        public final String id;
        public final String type;
        public final String fromUser;
        public final String fromRoom;
        public String toUser;
        public String toRoom;
        public String state;
        public final Set<String> accepted = new LinkedHashSet<>();
        /** Once started: room id → sender id → coins given in that room during the PK. */
        public final Map<String, Map<String, Long>> ranks = new LinkedHashMap<>();

        Pk(String id, String type, String fromUser, String fromRoom, String state) {
            this.id = id;
            this.type = type;
            this.fromUser = fromUser;
            this.fromRoom = fromRoom;
            this.state = state;
            accepted.add(fromUser);
        }

        boolean open() {
            return !state.equals("cancelled") && !state.equals("rejected");
        }

        boolean hasUser(String userId) {
            return userId.equals(fromUser) || userId.equals(toUser);
        }
    }

    @Override
    public void register(StubBackend backend) {
        backend.route("/live/pk_choose", this::choose);
        backend.route("/live/pk_invite", this::invite);
        backend.route("/live/pk_random", this::random);
        backend.route("/live/pk_random_cancel", request -> cancel(request, true));
        backend.route("/live/pk_cancel", request -> cancel(request, false));
        backend.route("/live/pk_accept", this::accept);
        backend.route("/live/pk_reject", this::reject);
        backend.route("/live/pk_rank", this::rank);
        backend.route("/live/pk_status", this::status);
    }

    /** The PK with this id, for a test to look at. */
    public static Pk pk(Store store, String id) {
        synchronized (store) {
            return store.pks.get(id);
        }
    }

    /** A gift given in a room counts for its side of the room's started PK, if there is one. */
    static void gift(Store store, String roomId, User sender, long coins) {
        Pk pk = started(store, roomId);
        if (pk != null) pk.ranks.computeIfAbsent(roomId, k -> new LinkedHashMap<>()).merge(sender.user_id, coins, Long::sum);
    }

    private static Pk started(Store store, String roomId) {
        for (Pk pk : store.pks.values()) {
            if (pk.state.equals("started") && (roomId.equals(pk.fromRoom) || roomId.equals(pk.toRoom))) return pk;
        }
        return null;
    }

    /** The started PK of room_id: the opponent and both rooms' gift senders, most first. */
    private Object rank(Request request) {
        request.requester();
        String room = request.param("room_id");
        Pk pk = started(request.store(), room);
        if (pk == null) throw new StubBackend.ApiError("This room is in no PK");
        boolean from = room.equals(pk.fromRoom);
        Map<String, Object> data = data(request, pk, request.store().user(from ? pk.toUser : pk.fromUser));
        data.put("rank_list", ranking(request, pk, room));
        data.put("other_rank_list", ranking(request, pk, from ? pk.toRoom : pk.fromRoom));
        return StubBackend.ok("success", data);
    }

    /**
     * The PK of room_id as its VJ sees it: pk_status "started" with the opponent once it started, "inviting"
     * with the inviter while an invitation to this room waits for an answer, else "".
     */
    private Object status(Request request) {
        User me = request.requester();
        String room = request.param("room_id");
        Pk pk = started(request.store(), room);
        for (Pk open : request.store().pks.values()) {
            if (open.state.equals("inviting") && room.equals(open.toRoom) && me.user_id.equals(open.toUser)) pk = open;
        }
        if (pk == null) return StubBackend.ok("success", Map.of("pk_status", ""));
        Map<String, Object> data = data(request, pk, request.store().user(me.user_id.equals(pk.fromUser) ? pk.toUser : pk.fromUser));
        data.put("pk_status", pk.state);
        return StubBackend.ok("success", data);
    }

    private static List<Map<String, String>> ranking(Request request, Pk pk, String room) {
        List<Map.Entry<String, Long>> senders = new ArrayList<>(pk.ranks.getOrDefault(room, Map.of()).entrySet());
        senders.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map.Entry<String, Long> sender : senders) {
            User user = request.store().user(sender.getKey());
            Map<String, String> row = new LinkedHashMap<>();
            row.put("user_name", user.user_name);
            row.put("user_logo", request.image(user.logo));
            row.put("use_coupon", String.valueOf(sender.getValue()));
            row.put("is_vip", user.is_vip);
            row.put("vip_rank", user.vip_rank);
            rows.add(row);
        }
        return rows;
    }

    /** Random match is open, and the followed VJs who are live and not in a PK. */
    private Object choose(Request request) {
        User me = request.requester();
        List<Map<String, String>> vjs = new ArrayList<>();
        for (User user : request.store().users()) {
            if (!request.store().isFollowing(me.user_id, user.user_id) || !live(user) || busy(request.store(), user.user_id)) continue;
            Map<String, String> vj = new LinkedHashMap<>();
            vj.put("user_id", user.user_id);
            vj.put("user_name", user.user_name);
            vj.put("user_logo", request.image(user.logo));
            vj.put("room_id", user.profile.get("room_id"));
            vjs.add(vj);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("random_status", "1");
        data.put("vj_list", vjs);
        return StubBackend.ok("success", data);
    }

    private Object invite(Request request) {
        User me = request.requester();
        User other = request.store().user(request.param("other_user_id"));
        if (other == null || !live(other)) throw new StubBackend.ApiError("This VJ is not live");
        if (busy(request.store(), me.user_id) || busy(request.store(), other.user_id)) throw new StubBackend.ApiError("Already in a PK");
        Pk pk = open(request, "invite", me, "inviting");
        pk.toUser = other.user_id;
        pk.toRoom = other.profile.get("room_id");
        return StubBackend.ok("success", data(request, pk, other));
    }

    /** Joins the oldest random match waiting for an opponent, or waits for one. */
    private Object random(Request request) {
        User me = request.requester();
        if (busy(request.store(), me.user_id)) throw new StubBackend.ApiError("Already in a PK");
        for (Pk pk : request.store().pks.values()) {
            if (pk.state.equals("waiting")) {
                pk.toUser = me.user_id;
                pk.toRoom = request.param("room_id");
                pk.state = "matched";
                return StubBackend.ok("success", data(request, pk, request.store().user(pk.fromUser)));
            }
        }
        return StubBackend.ok("success", data(request, open(request, "random", me, "waiting"), null));
    }

    private Object cancel(Request request, boolean random) {
        Pk pk = find(request);
        boolean cancellable = random ? pk.state.equals("waiting")
                : pk.state.equals("inviting") || pk.state.equals("matched");
        if (!cancellable) throw new StubBackend.ApiError("This PK can no longer be cancelled");
        pk.state = "cancelled";
        return StubBackend.ok("cancelled", null);
    }

    private Object accept(Request request) {
        User me = request.requester();
        Pk pk = find(request);
        if (!(pk.state.equals("inviting") || pk.state.equals("matched")) || !me.user_id.equals(pk.toUser)) {
            throw new StubBackend.ApiError("This PK can no longer be accepted");
        }
        pk.toRoom = request.param("room_id");
        pk.accepted.add(me.user_id);
        pk.state = "started";
        return StubBackend.ok("PK started", null);
    }

    private Object reject(Request request) {
        Pk pk = find(request);
        if (!(pk.state.equals("inviting") || pk.state.equals("matched"))) throw new StubBackend.ApiError("This PK can no longer be rejected");
        pk.state = "rejected";
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pk_id", pk.id);
        return StubBackend.ok("rejected", data);
    }

    private static Pk open(Request request, String type, User me, String state) {
        Map<String, Pk> pks = request.store().pks;
        Pk pk = new Pk("pk" + (pks.size() + 1), type, me.user_id, request.param("room_id"), state);
        pks.put(pk.id, pk);
        return pk;
    }

    /** The requester's PK named by pk_id. */
    private static Pk find(Request request) {
        User me = request.requester();
        Pk pk = request.store().pks.get(request.param("pk_id"));
        if (pk == null || !pk.hasUser(me.user_id)) throw new StubBackend.ApiError("No such PK");
        return pk;
    }

    /** The PK as the requester sees it: its id and the opponent, if there is one yet. */
    private static Map<String, Object> data(Request request, Pk pk, User other) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pk_id", pk.id);
        data.put("other_user_id", other == null ? "" : other.user_id);
        data.put("other_user_name", other == null ? "" : other.user_name);
        data.put("other_user_logo", other == null ? "" : request.image(other.logo));
        data.put("countdown_start", COUNTDOWN);
        return data;
    }

    private static boolean live(User user) {
        return "1".equals(user.profile.get("is_live")) && !user.profile.getOrDefault("room_id", "").isEmpty();
    }

    private static boolean busy(Store store, String userId) {
        for (Pk pk : store.pks.values()) {
            if (pk.open() && pk.hasUser(userId)) return true;
        }
        return false;
    }
}
