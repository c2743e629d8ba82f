package backend;

/**
 * Part of the stub backend (stands in for the app's backend): the push endpoints. /Push/setToken keeps the
 * requester's device push token, which the backend's pushes go to.
 */
public class PushRoutes implements Routes {
    @Override
    public void register(StubBackend backend) {
        backend.route("/Push/setToken", this::setToken);
    }

    private Object setToken(Request request) {
        User me = request.requester();
        if (request.param("device_token").isEmpty()) throw new StubBackend.ApiError("no device token");
        me.push_token = request.param("device_token");
        return StubBackend.ok("success", null);
    }
}
