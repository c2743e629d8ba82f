package backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Part of the stub backend (stands in for the app's web pages): plain HTML pages that the in-app browser,
 * the game screen and the web dialog load. Each page shows what it was asked for: the user it was opened for
 * (user_id, or user_uid on the game centre), the server type, and whether the query was signed with that
 * user's session token. The game centre lists the games, each entry carrying the game's link and its orientation
 * state ("1" portrait, "2" landscape) for the app's game screen; Hi-Lo Cards has no link yet. A game page closes
 * through the app's android.closeGame() bridge when it has one.
 */
public class WebRoutes implements Routes {
    private static final List<String> GAMES = List.of("Lucky Spin", "Fruit Match", "Hi-Lo Cards");
    private static final List<String> STATES = List.of("1", "2", "1");

    @Override
    public void register(StubBackend backend) {
        backend.route("/web/banner", this::banner);
        backend.route("/web/game_center", this::gameCenter);
        backend.route("/web/game", this::game);
        backend.route("/web/rules", this::rules);
    }

    private Object banner(Request request) {
        return page("Banner", "<p>Opened for user_id " + escape(request.param("user_id")) + ", server_type "
                + escape(request.param("server_type")) + "</p>" + signature(request, request.param("user_id")));
    }

    /** The games, each with its page's link (none for the last) and its orientation state. */
    private Object gameCenter(Request request) {
        StringBuilder body = new StringBuilder("<p>Opened for user_uid " + escape(request.param("user_uid"))
                + ", server_type " + escape(request.param("server_type")) + "</p>" + signature(request, null) + "<ul>");
        for (int i = 0; i < GAMES.size(); i++) {
            String game = URLEncoder.encode(GAMES.get(i), StandardCharsets.UTF_8);
            String link = i < GAMES.size() - 1 ? request.url("/web/game?name=" + game) : "";
            body.append("<li><a href=\"/web/game_center?link=").append(URLEncoder.encode(link, StandardCharsets.UTF_8))
                    .append("&amp;state=").append(STATES.get(i)).append("\">").append(escape(GAMES.get(i))).append("</a></li>");
        }
        return page("Game centre", body.append("</ul>").toString());
    }

    private Object game(Request request) {
        String name = request.param("name");
        if (!GAMES.contains(name)) throw new StubBackend.ApiError("404", "no such game: " + name);
        return page(name, "<p>Playing " + escape(name) + "</p>"
                + "<button onclick=\"if (window.android) android.closeGame(); else history.back();\">Close game</button>");
    }

    private Object rules(Request request) {
        return page("Rules", "<p>Rules for user_id " + escape(request.param("user_id")) + "</p>"
                + "<ol><li>Be kind in calls and live rooms.</li><li>Gifts are paid with coins and are not refunded.</li></ol>"
                + signature(request, request.param("user_id")));
    }

    /** Whose session token signed the query, and whether that is the user the page was opened for. */
    private static String signature(Request request, String userId) {
        User signer = request.store().userByToken(request.param("token"));
        if (signer == null) return "<p>Not signed: no session token</p>";
        if (userId != null && !userId.equals(signer.user_id)) {
            return "<p>Signature mismatch: token of " + escape(signer.user_id) + "</p>";
        }
        return "<p>Signed in as " + escape(signer.user_name) + " (" + escape(signer.user_id) + ")</p>";
    }

    private static StubBackend.Page page(String title, String body) {
        return new StubBackend.Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
