package backend;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stub backend (stands in for the app's backend and its web payment page, a billing stand-in):
 * /Topup/topUpList answers the top-up packages, head entry, banners and coupon text of seed.json's "topup";
 * /Topup/pay is the payment page the packages link to. It checks the session checksum and validate key,
 * opens an unpaid order and shows the package and the user. It grants nothing: only {@link #markPaid}, which
 * a test calls itself, marks an order paid and adds its coins to the user's balance.
 */
public class TopupRoutes implements Routes {
    /** A package as seed.json gives it. */
    static class Pack {
        String sort_id;
        String name;
        String image;
        String price;
        long coins;
    }

    /** A banner; package names the package its link pays for, none for a banner without a link. */
    static class Banner {
        String name;
        String img;
        String pack;
    }

    static class Catalog {
        int display_column;
        String coupon;
        Pack head;
        List<Pack> packages = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
    }

    /** An order the payment page opened. */
    public static class Order {
        public final String id;
        public final String userId;
        public final long coins;
        public boolean paid;

        Order(String id, String userId, long coins) {
            this.id = id;
            this.userId = userId;
            this.coins = coins;
        }
    }

    private Catalog catalog;

    @Override
    public void register(StubBackend backend) {
        try {
            JsonObject seed = StubBackend.GSON.fromJson(
                    Files.readString(new File("stubs/backend/seed.json").toPath(), StandardCharsets.UTF_8), JsonObject.class);
            catalog = StubBackend.GSON.fromJson(seed.get("topup"), Catalog.class);
        } catch (IOException e) {
            throw new IllegalStateException("stub backend top-up seed", e);
        }
        backend.route("/Topup/topUpList", this::list);
        backend.route("/Topup/pay", this::pay);
    }

    /** The packages (each linking to the payment page), the head entry, the banners and the requester's coins. */
    private Object list(Request request) {
        User me = request.requester();
        List<Map<String, Object>> data = new ArrayList<>();
        for (Pack pack : catalog.packages) data.add(entry(request, pack));
        List<Map<String, String>> banners = new ArrayList<>();
        for (Banner banner : catalog.banners) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("name", banner.name);
            item.put("img", request.image(banner.img));
            item.put("link", banner.pack == null ? "" : payLink(request, banner.pack));
            banners.add(item);
        }
        Map<String, Object> answer = StubBackend.ok("success", data);
        answer.put("coupon", catalog.coupon);
        answer.put("coin", String.valueOf(me.balance));
        answer.put("display_column", catalog.display_column);
        answer.put("head", catalog.head == null ? null : entry(request, catalog.head));
        answer.put("data_banner", banners);
        return answer;
    }

    private static Map<String, Object> entry(Request request, Pack pack) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("sort_id", pack.sort_id);
        item.put("name", pack.name);
        item.put("image", request.image(pack.image));
        item.put("url", payLink(request, pack.sort_id));
        return item;
    }

    private static String payLink(Request request, String sortId) {
        return request.url("/Topup/pay?package=" + sortId);
    }

    /** The payment page: a checked user and a known package open an unpaid order that the page shows. */
    private Object pay(Request request) {
        Pack pack = find(request.param("package"));
        User user = request.store().user(request.param("user_id"));
        String salt = System.getProperty("callgo.salt", "");
        if (pack == null) return page("Top up", "<p>No such package.</p>");
        if (user == null || !md5(user.token + salt).equals(request.param("chksum"))
                || !md5(request.param("tssid") + salt).equals(request.param("validatekey"))) {
            return page("Top up", "<p>Your session could not be checked. Please sign in again.</p>");
        }
        Map<String, Order> orders = request.store().orders;
        Order order = new Order(String.valueOf(orders.size() + 1), user.user_id, pack.coins);
        orders.put(order.id, order);
        return page("Top up: " + pack.name, "<p>Package: " + pack.name + ", " + pack.price + "</p>"
                + "<p>User: " + user.user_name + " (" + user.user_id + ")</p>"
                + "<p>Order " + order.id + ": unpaid</p>"
                + "<p>Coins are added when the billing service confirms the payment.</p>");
    }

    /** What the billing service would do on a confirmed payment: marks the order paid and adds its coins once. */
    public static void markPaid(Store store, String orderId) {
        synchronized (store) {
            Order order = store.orders.get(orderId);
            if (order == null || order.paid) return;
            order.paid = true;
            store.user(order.userId).balance += order.coins;
        }
    }

    private Pack find(String sortId) {
        if (catalog.head != null && catalog.head.sort_id.equals(sortId)) return catalog.head;
        for (Pack pack : catalog.packages) {
            if (pack.sort_id.equals(sortId)) return pack;
        }
        return null;
    }

    private static StubBackend.Page page(String title, String body) {
        return new StubBackend.Page("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + body + "</body></html>");
    }

    private static String md5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
