package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stub backend (stands in for the app's backend): one request's parameters (query string and
 * form-urlencoded body) with the look-ups that handlers share.
 */
public class Request {
    private final Map<String, String> params = new HashMap<>();
    private final Store store;
    private final String base;

    Request(HttpExchange exchange, Store store) throws IOException {
        this.store = store;
        String host = exchange.getRequestHeaders().getFirst("Host");
        base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
        parse(exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private void parse(String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The parameter, or "" when it was not sent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public Store store() {
        return store;
    }

    /** The signed-in user who sends the request, known by the session's token. */
    public User requester() {
        User user = store.userByToken(param("token"));
        User owner = store.user(param("user_id"));
        if (user == null && owner != null && !param("token").isEmpty()) {
            // the account signed in again elsewhere, which replaced this session's token
            Map<String, Object> data = new HashMap<>();
            data.put("user_id", owner.user_id);
            data.put("login_type", List.of(Map.of("type", owner.login_type)));
            data.put("message", "Your account has signed in on another device");
            throw new StubBackend.ApiError("401", "signed in on another device", data);
        }
        if (user == null) throw new StubBackend.ApiError("unknown user, please sign in again");
        return user;
    }

    /** The user a request is about: other_user_id when sent, else user_id. */
    public User target() {
        String id = params.containsKey("other_user_id") ? param("other_user_id") : param("user_id");
        User user = store.user(id);
        if (user == null) throw new StubBackend.ApiError("no such user: " + id);
        return user;
    }

    /** The absolute URL of a path on this backend. */
    public String url(String path) {
        return base + path;
    }

    /** The absolute URL of the placeholder image with this name. */
    public String image(String name) {
        return base + "/img/" + name + ".png";
    }
}
