package state;

/**
 * App-wide switches that other parts read.
 */
public class AppState {
    /** While set, pushes (other than live-room chat) show nothing. */
    public static boolean suppressPush;
}
