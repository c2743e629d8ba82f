package backend;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stub backend (stands in for the app's backend): the in-memory data, seeded from seed.json.
 * Handlers run one at a time while holding this object's lock; its accessors take the same lock.
 */
public class Store {
    private final Map<String, User> users = new LinkedHashMap<>();
    /** user id → the ids of the users they follow. */
    private final Map<String, Set<String>> follows = new LinkedHashMap<>();
    /** user id → the ids of the users they blocked. */
    private final Map<String, Set<String>> blacks = new LinkedHashMap<>();
    /** group id → the video calls opened (CallRoutes). */
    public final Map<String, CallRoutes.Call> calls = new LinkedHashMap<>();
    /** Timeline posts with their comments, likes and gifts (TimelineRoutes). */
    final TimelineRoutes.Timeline timeline = new TimelineRoutes.Timeline();
    /** Top-up orders by id, opened by the payment page (TopupRoutes). */
    final Map<String, TopupRoutes.Order> orders = new LinkedHashMap<>();
    /** PKs by id (PkRoutes). */
    final Map<String, PkRoutes.Pk> pks = new LinkedHashMap<>();
    /** user id → that user's rewarded-ad missions (AdMobRoutes). */
    final Map<String, AdMobRoutes.Missions> missions = new LinkedHashMap<>();

    static class Seed {
        List<User> users = new ArrayList<>();
        Map<String, List<String>> follows = new LinkedHashMap<>();
        Map<String, List<String>> blacks = new LinkedHashMap<>();
    }

    static Store load(File file) throws IOException {
        Seed seed = StubBackend.GSON.fromJson(Files.readString(file.toPath(), StandardCharsets.UTF_8), new TypeToken<Seed>() { }.getType());
        Store store = new Store();
        for (User user : seed.users) store.users.put(user.user_id, user);
        seed.follows.forEach((id, ids) -> store.follows.put(id, new LinkedHashSet<>(ids)));
        seed.blacks.forEach((id, ids) -> store.blacks.put(id, new LinkedHashSet<>(ids)));
        return store;
    }

    public synchronized User user(String id) {
        return users.get(id);
    }

    public synchronized void add(User user) {
        users.put(user.user_id, user);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User user : users.values()) {
            if (token.equals(user.token)) return user;
        }
        return null;
    }

    public synchronized boolean isFollowing(String followerId, String userId) {
        return follows.getOrDefault(followerId, Set.of()).contains(userId);
    }

    public synchronized void follow(String followerId, String userId) {
        follows.computeIfAbsent(followerId, k -> new LinkedHashSet<>()).add(userId);
    }

    public synchronized void unfollow(String followerId, String userId) {
        follows.getOrDefault(followerId, new LinkedHashSet<>()).remove(userId);
    }

    /** How many users this user follows. */
    public synchronized int followCount(String id) {
        return follows.getOrDefault(id, Set.of()).size();
    }

    /** How many users follow this user. */
    public synchronized int fansCount(String id) {
        int n = 0;
        for (Set<String> ids : follows.values()) {
            if (ids.contains(id)) n++;
        }
        return n;
    }

    /** Puts a user on this user's black list. */
    public synchronized void block(String userId, String blockedId) {
        blacks.computeIfAbsent(userId, k -> new LinkedHashSet<>()).add(blockedId);
    }

    /** The users on this user's black list, in the order they were blocked. */
    public synchronized List<User> blocked(String userId) {
        List<User> list = new ArrayList<>();
        for (String id : blacks.getOrDefault(userId, Set.of())) {
            if (users.containsKey(id)) list.add(users.get(id));
        }
        return list;
    }
}
