package backend;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stub backend (stands in for the app's backend): the gift catalogue (seeded from
 * stubs/backend/gifts.json), giving a gift (the price times the count leaves the sender's balance and is
 * credited to the receiver's user_gold) and the chat push that follows a gift.
 */
public class GiftRoutes implements Routes {
    static class Gift {
        String gift_id;
        String name;
        String icon;
        String gold;
        String action_type;
        String cartoon = "0";
        String th;
        String en;
    }

    static class Category {
        String type_name;
        List<Gift> gifts = new ArrayList<>();
    }

    static class Catalogue {
        List<Category> categories = new ArrayList<>();
    }

    private Catalogue catalogue;
    private int orders;

    @Override
    public void register(StubBackend backend) {
        try {
            catalogue = StubBackend.GSON.fromJson(Files.readString(new File("stubs/backend/gifts.json").toPath(),
                    StandardCharsets.UTF_8), new TypeToken<Catalogue>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("stubs/backend/gifts.json", e);
        }
        backend.route("/Gift/giftList2", this::giftList);
        backend.route("/Gift/giveGift", this::giveGift);
        backend.route("/Push/push_chat", this::pushChat);
    }

    /** The categories with their gifts, for a signed-in user. */
    private Object giftList(Request request) {
        request.requester();
        List<Map<String, Object>> data = new ArrayList<>();
        for (Category category : catalogue.categories) {
            List<Map<String, Object>> gifts = new ArrayList<>();
            for (Gift gift : category.gifts) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("gift_id", gift.gift_id);
                item.put("name", gift.name);
                item.put("englishName", gift.name);
                item.put("icon", request.image(gift.icon));
                item.put("gold", gift.gold);
                item.put("number", 1);
                item.put("action_type", gift.action_type);
                item.put("isCartoon", gift.cartoon);
                item.put("link", "");
                item.put("gift_description_th", gift.th);
                item.put("gift_description_en", gift.en);
                gifts.add(item);
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("type_name", category.type_name);
            entry.put("moregift", gifts);
            data.add(entry);
        }
        return StubBackend.ok("success", data);
    }

    private Gift gift(String id) {
        for (Category category : catalogue.categories) {
            for (Gift gift : category.gifts) {
                if (gift.gift_id.equals(id)) return gift;
            }
        }
        throw new StubBackend.ApiError("no such gift: " + id);
    }

    /** The requester gives gift_number of gift_id to user_id (for the timeline post id_img when sent); the answer's fields are at the top level. */
    private Object giveGift(Request request) {
        User me = request.requester();
        User receiver = request.target();
        Gift gift = gift(request.param("gift_id"));
        int number = request.param("gift_number").isEmpty() ? 1 : Integer.parseInt(request.param("gift_number"));
        if (number < 1) throw new StubBackend.ApiError("gift_number must be at least 1");
        long price = Long.parseLong(gift.gold) * number;
        if (me.balance < price) throw new StubBackend.ApiError("not enough coins");
        if (!request.param("id_img").isEmpty()) TimelineRoutes.post(request.store(), request.param("id_img")).gifts += number;
        me.balance -= price;
        PkRoutes.gift(request.store(), request.param("room_id"), me, price);
        long gold = Long.parseLong(receiver.profile.getOrDefault("user_gold", "0"));
        receiver.profile.put("user_gold", String.valueOf(gold + price));

        Map<String, Object> answer = StubBackend.ok("success", null);
        answer.put("item_orderno", "G" + (++orders));
        answer.put("order_item_no", "");
        answer.put("consumption_gift_call", String.valueOf(price));
        answer.put("balance", String.format(Locale.US, "%,d", me.balance));
        answer.put("gift_number", number);
        answer.put("gachapon", "0");
        answer.put("gachapon_jackpot", "0");
        answer.put("gachapon_jackpot_time", "0");
        answer.put("time_press", "0");
        answer.put("date_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        answer.put("mdoll_receive_all", "0");
        answer.put("data_bonus", "");
        answer.put("data_rank", "");
        answer.put("score1", "0");
        answer.put("score2", "0");
        answer.put("pack_effect_type", "");
        answer.put("pack_gift_id_ref", "");
        answer.put("announce_gachapon", Map.of("gachapon_message", ""));
        return answer;
    }

    /** The requester's chat push to user_id: needs a message and a receiver other than the requester. */
    private Object pushChat(Request request) {
        User me = request.requester();
        User receiver = request.target();
        if (me == receiver) throw new StubBackend.ApiError("you cannot push to yourself");
        if (request.param("message").isEmpty()) throw new StubBackend.ApiError("message is empty");
        return StubBackend.ok("pushed to " + receiver.user_name, null);
    }
}
