/*
 * Collects disposables so they can be disposed together. add stores them in a set that is created
 * lazily and guarded by the instance lock, and delete or remove takes one out. clear and dispose
 * detach the whole set and dispose each member outside the lock. The volatile disposed flag is
 * read before locking as a fast path and read again inside the lock, so after dispose has run, add
 * disposes its argument at once and delete reports false. clear empties the set but leaves the
 * container usable for later additions.
 */
package app.disposables;

import java.util.ArrayList;
import java.util.List;

import exceptions.CompositeException;
import exceptions.ErrorHandler;

import internal.DisposableContainer;

import objects.ObjectHelper;

import util.ExceptionHelper;
import util.ObjectSet;

/**
 * A disposable container that can hold onto multiple other disposables.
 *
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Created on the first successful add and set back to null by clear and dispose, so null
     * simply means nothing is held.
     */
    ObjectSet<Disposable> resources;

    volatile boolean disposed;

    /**
     * Creates an empty {@code CompositeDisposable}.
     */
    public CompositeDisposable() {
    }

    @Override
    public boolean add(Disposable d) {
        ObjectHelper.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    ObjectSet<Disposable> set = resources;
                    if (set == null) {
                        set = new ObjectSet<>();
                        resources = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }

        // Reached only once this container is disposed, so a late addition is disposed immediately
        // instead of being kept, and false tells the caller it was not stored.
        d.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable d) {
        // Disposes d only if delete found and removed it; delete on its own detaches the item
        // without disposing it.
        if (delete(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }

        ObjectSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = resources;
            resources = null;
        }

        // The detached set is disposed after the lock is released, so member dispose calls do not
        // run while this container's lock is held.
        disposeResources(set);
    }

    @Override
    public boolean delete(Disposable d) {
        ObjectHelper.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            ObjectSet<Disposable> set = resources;
            if (set == null || !set.remove(d)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Clears out and disposes all currently contained Disposables in this CompositeDisposable
     * but leaves this CompositeDisposable usable.
     */
    public void clear() {
        if (disposed) {
            return;
        }
        ObjectSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }

            set = resources;
            resources = null;
        }

        // Same detach-then-dispose order as dispose, but the flag stays false so add keeps
        // accepting new items.
        disposeResources(set);
    }

    public boolean isDisposed() {
        return disposed;
    }

    void disposeResources(ObjectSet<Disposable> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        // Entries that are not Disposable are skipped, and a failure in one member does not stop
        // the loop. Every error is reported to ErrorHandler and collected; afterwards a single
        // error is rethrown through wrapOrThrow, while two or more are wrapped together in a
        // CompositeException.
        for (Object o : set.toArray()) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable)o).dispose();
                } catch (Throwable ex) {
                    ErrorHandler.onError(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
