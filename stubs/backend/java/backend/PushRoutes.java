package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stub backend (stands in for the app's backend): the push endpoints. /Push/setToken keeps the
 * requester's device push token, which the backend's pushes go to; /Call/callIn answers the callee that a
 * call push told of whether that call still rings, with what its notification and screen need.
 */
public class PushRoutes implements Routes {
    @Override
    public void register(StubBackend backend) {
        backend.route("/Push/setToken", this::setToken);
        backend.route("/Call/callIn", this::callIn);
    }

    private Object setToken(Request request) {
        User me = request.requester();
        if (request.param("device_token").isEmpty()) throw new StubBackend.ApiError("no device token");
        me.push_token = request.param("device_token");
        return StubBackend.ok("success", null);
    }

    /** The call of group_id from other_id, while it still rings for the requester. */
    private Object callIn(Request request) {
        User me = request.requester();
        CallRoutes.Call call = request.store().calls.get(request.param("group_id"));
        if (call == null || !me.user_id.equals(call.callee_id) || !call.caller_id.equals(request.param("other_id"))) {
            throw new StubBackend.ApiError("no such call");
        }
        if (!call.state.equals("calling")) throw new StubBackend.ApiError("the call has ended");
        User caller = request.store().user(call.caller_id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("group_id", call.group_id);
        data.put("channel_name", call.channel_name);
        data.put("user_name", caller.user_name);
        data.put("is_vj", caller.is_vj);
        return StubBackend.ok("ringing", data);
    }
}
