/*
 * Lets code rethrow any caught Throwable unchecked by writing throw wrapOrThrow(e). The class
 * holds no state and cannot be instantiated.
 */
package util;

/**
 * Turns any Throwable into something that can be thrown without a throws clause.
 */
public final class ExceptionHelper {

    private ExceptionHelper() {
    }

    /**
     * Throws an Error as it is, returns a RuntimeException as it is and wraps any other
     * exception into a RuntimeException.
     */
    public static RuntimeException wrapOrThrow(Throwable error) {
        // An Error leaves from here directly, so the caller's throw only ever receives a
        // RuntimeException.
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }
}
