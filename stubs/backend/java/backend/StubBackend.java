package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend (its HTTP API and image host): a small HTTP server on this machine with
 * in-memory data seeded from stubs/backend/seed.json. Endpoints come from every class in this package whose
 * name ends in "Routes" and that implements {@link Routes}; paths match case-insensitively, parameters come
 * from the query string and a form-urlencoded body. Answers are JSON {"ret":"200","code":message,"data":…};
 * errors use another ret with the message in code. GET /img/NAME.png answers a placeholder PNG, one solid
 * colour per name.
 */
public class StubBackend {
    /** Answers a request; throw {@link ApiError} for an error answer. */
    public interface Handler {
        Object handle(Request request);
    }

    /** An error answer: ret and the message for code. */
    public static class ApiError extends RuntimeException {
        final String ret;
        final Object data;

        public ApiError(String message) {
            this("400", message);
        }

        public ApiError(String ret, String message) {
            this(ret, message, null);
        }

        public ApiError(String ret, String message, Object data) {
            super(message);
            this.ret = ret;
            this.data = data;
        }
    }

    /** An answer that a handler returns to send an HTML page instead of JSON. */
    public static class Page {
        final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    static final Gson GSON = new Gson();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Store store;
    private final HttpServer server;

    private StubBackend(int port, Store store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        for (Routes area : Routes.all()) area.register(this);
        server.start();
    }

    /** Starts a backend on a free local port, seeded from stubs/backend/seed.json. */
    public static StubBackend start() {
        return start(0);
    }

    public static StubBackend start(int port) {
        try {
            return new StubBackend(port, Store.load(new File("stubs/backend/seed.json")));
        } catch (IOException e) {
            throw new IllegalStateException("stub backend did not start", e);
        }
    }

    /** Runs the backend on the given port (default 8080) until the process ends. */
    public static void main(String[] args) {
        StubBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub backend at " + backend.baseUrl());
    }

    /** Adds an endpoint; the path matches whatever its case. */
    public void route(String path, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", placeholder(path.substring(5, path.length() - 4)));
                return;
            }
            Handler handler = routes.get(path.toLowerCase(Locale.ROOT));
            Object answer;
            int status = 200;
            if (handler == null) {
                answer = error("404", "no such endpoint: " + path);
                status = 404;
            } else {
                Request request = new Request(exchange, store);
                try {
                    synchronized (store) {
                        answer = handler.handle(request);
                    }
                } catch (ApiError e) {
                    Map<String, Object> error = error(e.ret, e.getMessage());
                    if (e.data != null) error.put("data", e.data);
                    answer = error;
                }
            }
            if (answer instanceof Page) {
                send(exchange, status, "text/html; charset=utf-8", ((Page) answer).html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8",
                    GSON.toJson(error("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A success answer; callers may put further top-level fields into it. */
    public static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ret", "200");
        answer.put("code", message);
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> error(String ret, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ret", ret);
        answer.put("code", message);
        return answer;
    }

    private static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        float hue = (name.hashCode() & 0xffff) / 65536f;
        int rgb = Color.HSBtoRGB(hue, 0.5f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
