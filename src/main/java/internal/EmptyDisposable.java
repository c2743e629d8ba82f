/*
 * A single enum constant serves as the shared instance; dispose has no effect and isDisposed
 * returns true every time.
 */
package internal;

import app.disposables.Disposable;

/**
 * The shared Disposable that holds nothing: dispose does nothing and, as there is nothing left to
 * release, it always reports itself disposed.
 */
public enum EmptyDisposable implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
