package app.disposables;

import internal.EmptyDisposable;

import objects.ObjectHelper;

/**
 * Utility class to work with standard Disposable implementations.
 *
 */
public abstract class Disposables {

    /**
     * Returns the shared empty Disposable instance.
     * @return the shared empty Disposable instance
     */
    public static Disposable empty() {
        // Every call returns the same shared instance.
        return EmptyDisposable.INSTANCE;
    }

    /**
     * Constructs a Disposable by wrapping the given onDispose Runnable.
     * @param onDispose the Runnable instance to wrap
     * @return the new Disposable instance
     */
    public static Disposable fromRunnable(Runnable onDispose) {
        // A null Runnable fails here instead of later at dispose time.
        ObjectHelper.requireNonNull(onDispose, "run is null");
        return new RunnableDisposable(onDispose);
    }
}
