/*
 * A static-only helper; the private constructor keeps it from being instantiated.
 */
package exceptions;

/**
 * Told of each error caught while disposing. It returns for an ordinary exception, so the caller
 * goes on with the other items, and rethrows only an error the VM cannot recover from.
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static void onError(Throwable error) {
        // VirtualMachineError covers OutOfMemoryError and StackOverflowError; LinkageError covers
        // failures such as NoClassDefFoundError.
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }
}
