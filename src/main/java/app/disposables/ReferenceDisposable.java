package app.disposables;

import java.util.concurrent.atomic.AtomicReference;

import objects.ObjectHelper;

/**
 * An abstract Disposable that manages a reference value that
 * can be cleared if an external disposal is requested.
 * Subclasses implement disposeValue to clean up additional resources.
 *
 * @param <T> the reference value type
 */
abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

    /**
     * Needed because AtomicReference is Serializable.
     */
    private static final long serialVersionUID = 6537757548749041217L;

    /**
     * Construct a ReferenceDisposable with the non-null reference value.
     * @param value the non-null reference value
     */
    ReferenceDisposable(T value) {
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    public final boolean isDisposed() {
        // A null value means disposed, which is why the constructor rejects null.
        return get() == null;
    }

    /**
     * Called with the non-null value once the value changes to null.
     * @param value the value, never null
     */
    protected abstract void disposeValue(T value);

    @Override
    public final void dispose() {
        // The plain get skips a write when already disposed. getAndSet lets only one caller
        // receive the value, so disposeValue runs at most once.
        if (get() != null) {
            T value = getAndSet(null);
            if (value != null) {
                disposeValue(value);
            }
        }
    }

}
