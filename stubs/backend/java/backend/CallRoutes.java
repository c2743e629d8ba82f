package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stub backend (stands in for the app's backend): the video-call endpoints. A call is opened
 * by its caller (/Call/startCall), its callee gets the channel's token (/Agora/MediaChannelKey), and either
 * side ends it with its duration (/Call/endCall); the first end counts. Each minute of a connected call is
 * charged (/Call/charge) to the side that pays it.
 */
public class CallRoutes implements Routes {
    /** One call between two users: its IM group, its video channel and token, and how it ended. */
    public static class Call {
        public String group_id;
        public String channel_name;
        public String token;
        public String caller_id;
        public String callee_id;
        /** "calling" until ended, then "ended". */
        public String state = "calling";
        public String end_reason = "";
        public String ended_by = "";
        public long duration;
    }

    private static final int WAIT_SECONDS = 30;

    @Override
    public void register(StubBackend backend) {
        backend.route("/Call/startCall", this::start);
        backend.route("/Agora/MediaChannelKey", this::channelKey);
        backend.route("/Call/endCall", this::end);
        backend.route("/Call/charge", this::charge);
    }

    /** The requester calls other_id: a new call, with what the caller's screen shows of the callee. */
    private Object start(Request request) {
        User me = request.requester();
        User other = request.store().user(request.param("other_id"));
        if (other == null) throw new StubBackend.ApiError("no such user: " + request.param("other_id"));
        if (other == me) throw new StubBackend.ApiError("you cannot call yourself");
        Map<String, Call> calls = request.store().calls;
        Call call = new Call();
        int n = calls.size() + 1;
        call.group_id = "call-" + n;
        call.channel_name = "channel-" + n;
        call.token = UUID.randomUUID().toString();
        call.caller_id = me.user_id;
        call.callee_id = other.user_id;
        calls.put(call.group_id, call);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("group_id", call.group_id);
        data.put("channel_name", call.channel_name);
        data.put("token", call.token);
        data.put("wait_time", WAIT_SECONDS);
        data.put("user_name", other.user_name);
        data.put("is_vj", other.is_vj);
        data.put("user_gold", other.profile.getOrDefault("user_gold", "0"));
        data.put("balance", String.valueOf(me.balance));
        return StubBackend.ok("calling " + other.user_name, data);
    }

    /** The token of a running call's channel, for one of its two users. */
    private Object channelKey(Request request) {
        Call call = call(request);
        if (!call.channel_name.equals(request.param("channel_name"))) throw new StubBackend.ApiError("wrong channel");
        return StubBackend.ok("success", call.token);
    }

    private Object end(Request request) {
        Call call = call(request);
        call.state = "ended";
        call.end_reason = request.param("reason");
        call.ended_by = request.requester().user_id;
        call.duration = Long.parseLong(request.param("duration").isEmpty() ? "0" : request.param("duration"));
        return StubBackend.ok("call ended", null);
    }

    /**
     * One minute of the call, asked by either side. A call between a VJ and a user costs the VJ's price per minute
     * (user_gold), which comes off the user's coupons first, then their coins; other calls and the VJ's side pay
     * nothing. Answers the requester's coupons left, is_deduct_call "1" when coins were taken and step_alert "3"
     * or "1" when the user's balance covers only three or one more minute.
     */
    private Object charge(Request request) {
        Call call = call(request);
        User me = request.requester();
        User other = request.store().user(me.user_id.equals(call.caller_id) ? call.callee_id : call.caller_id);
        long price = "2".equals(other.is_vj) && !"2".equals(me.is_vj)
                ? Long.parseLong(other.profile.getOrDefault("user_gold", "0")) : 0;
        if (me.coupons + me.balance < price) throw new StubBackend.ApiError("not enough coins");
        long coupons = Math.min(price, me.coupons);
        me.coupons -= coupons;
        me.balance -= price - coupons;
        long minutes = price == 0 ? 0 : (me.coupons + me.balance) / price;
        Map<String, Object> answer = StubBackend.ok("charged " + price, null);
        answer.put("coupon", String.valueOf(me.coupons));
        answer.put("is_deduct_call", coupons < price ? "1" : "0");
        answer.put("step_alert", minutes == 3 || minutes == 1 ? String.valueOf(minutes) : "0");
        return answer;
    }

    /** The running call of group_id that the requester takes part in. */
    private static Call call(Request request) {
        User me = request.requester();
        Call call = request.store().calls.get(request.param("group_id"));
        if (call == null || !(me.user_id.equals(call.caller_id) || me.user_id.equals(call.callee_id))) {
            throw new StubBackend.ApiError("no such call");
        }
        if (!call.state.equals("calling")) throw new StubBackend.ApiError("the call has ended");
        return call;
    }
}
