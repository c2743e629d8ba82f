/*
 * Bundles a list of errors into one unchecked exception.
 */
package exceptions;

import java.util.List;

/**
 * Several exceptions thrown together; each one is kept as a suppressed exception.
 */
public final class CompositeException extends RuntimeException {

    private static final long serialVersionUID = 3026362227162912146L;

    public CompositeException(List<? extends Throwable> errors) {
        // The message only counts the errors: three errors give "3 exceptions occurred.", and an
        // empty list gives 0 with nothing suppressed.
        super(errors.size() + " exceptions occurred.");
        for (Throwable error : errors) {
            addSuppressed(error);
        }
    }
}
