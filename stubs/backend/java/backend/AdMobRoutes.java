package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stub backend (stands in for the app's backend): the rewarded-ad mission. A user may finish
 * {@link #LIMIT_PER_DAY} missions a day, each at least {@link #WAIT_MINUTES} after the last; admob_start
 * opens an order for one ad, and admob_result_end (sent once the ad network reported the reward) closes it
 * once, counts the mission and adds {@link #COUPON} coupons to the user's.
 */
public class AdMobRoutes implements Routes {
    static final int LIMIT_PER_DAY = 3;
    static final String COUPON = "5";
    static final int WAIT_MINUTES = 30;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One user's missions: today's count, the next allowed time and the orders (true once rewarded). */
    static class Missions {
        LocalDate day = LocalDate.now();
        int count;
        LocalDateTime next = LocalDateTime.MIN;
        final Map<String, Boolean> orders = new LinkedHashMap<>();

        /** Today's count; a new day starts again from 0. */
        int today() {
            if (!day.equals(LocalDate.now())) {
                day = LocalDate.now();
                count = 0;
            }
            return count;
        }
    }

    private int orderCount;

    @Override
    public void register(StubBackend backend) {
        backend.route("/AdMob/admob_pre", this::pre);
        backend.route("/AdMob/admob_start", this::start);
        backend.route("/AdMob/admob_result_end", this::end);
    }

    /** This user's missions. */
    static Missions missions(Store store, String userId) {
        synchronized (store) {
            return store.missions.computeIfAbsent(userId, k -> new Missions());
        }
    }

    private Object pre(Request request) {
        Missions missions = missions(request.store(), request.requester().user_id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count_per_day", missions.today());
        data.put("admob_coupon", COUPON);
        data.put("get_coupon_limit_per_day", LIMIT_PER_DAY);
        return StubBackend.ok("success", data);
    }

    private Object start(Request request) {
        Missions missions = missions(request.store(), request.requester().user_id);
        if (missions.today() >= LIMIT_PER_DAY) throw new StubBackend.ApiError("Today's missions are done");
        if (LocalDateTime.now().isBefore(missions.next)) throw new StubBackend.ApiError("The next mission opens at " + TIME.format(missions.next));
        String orderNo = "AD" + (++orderCount);
        missions.orders.put(orderNo, false);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_no", orderNo);
        return StubBackend.ok("success", data);
    }

    private Object end(Request request) {
        User me = request.requester();
        Missions missions = missions(request.store(), me.user_id);
        String orderNo = request.param("order_no");
        if (!Boolean.FALSE.equals(missions.orders.get(orderNo))) throw new StubBackend.ApiError("No open order " + orderNo);
        if (missions.today() >= LIMIT_PER_DAY) throw new StubBackend.ApiError("Today's missions are done");
        missions.orders.put(orderNo, true);
        missions.count++;
        me.coupons += Long.parseLong(COUPON);
        missions.next = LocalDateTime.now().plusMinutes(WAIT_MINUTES);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_no", orderNo);
        data.put("count_per_day", missions.count);
        data.put("get_coupon_limit_per_day", LIMIT_PER_DAY);
        data.put("admob_next_datetime", TIME.format(missions.next));
        return StubBackend.ok("success", data);
    }
}
