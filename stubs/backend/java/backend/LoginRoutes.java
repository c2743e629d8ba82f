package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stub backend (stands in for the app's backend): sign-in. An account of a sign-in service
 * (login_type, openid) is this backend's user (seed.json gives some seeded users theirs), made on its first
 * sign-in; each sign-in gives a new token, so a session signed in earlier elsewhere is taken over.
 */
public class LoginRoutes implements Routes {
    @Override
    public void register(StubBackend backend) {
        backend.route("/Login/login", this::login);
    }

    private Object login(Request request) {
        String type = request.param("login_type"), openid = request.param("openid");
        if (type.isEmpty() || openid.isEmpty()) throw new StubBackend.ApiError("login_type and openid are needed");
        User user = null;
        for (User u : request.store().users()) {
            if (type.equals(u.login_type) && openid.equals(u.openid)) user = u;
        }
        if (user == null) {
            user = new User();
            user.user_id = String.valueOf(1001 + request.store().users().size());
            user.user_name = request.param("name");
            user.logo = "user-" + user.user_id;
            user.login_type = type;
            user.openid = openid;
            request.store().add(user);
        }
        user.token = UUID.randomUUID().toString();
        Map<String, String> data = new LinkedHashMap<>();
        data.put("user_id", user.user_id);
        data.put("token", user.token);
        data.put("user_name", user.user_name);
        data.put("user_logo", request.image(user.logo));
        data.put("is_vip", user.is_vip);
        data.put("vip_rank", user.vip_rank);
        data.put("is_vj", user.is_vj);
        data.put("uid", user.user_id);
        data.put("role", user.profile.getOrDefault("role", "0"));
        data.put("idx", user.user_id);
        data.put("login_type", type);
        return StubBackend.ok("signed in", data);
    }
}
