package app.disposables;

/**
 * Represents a resource that can be released once.
 */
public interface Disposable {

    /**
     * Releases the resource; calling it again does nothing.
     */
    void dispose();

    /**
     * Returns true once this resource has been disposed.
     * @return true if this resource has been disposed
     */
    boolean isDisposed();
}
