package call;

/**
 * The push types of the video call.
 */
public class CallType {
    /** A push of this type tells the callee that a call rings for them. */
    public static final String TYPE_CALL_START = "call_start";
}
