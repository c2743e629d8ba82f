/*
 * Only static helpers: the private constructor blocks instances, and requireNonNull returns its
 * argument so the check can wrap an expression inline.
 */
package objects;

/**
 * Null checks for the disposables.
 */
public final class ObjectHelper {

    private ObjectHelper() {
    }

    /**
     * Returns the object, or throws a NullPointerException with the message if it is null.
     */
    public static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
