/*
 * Plain JUnit tests, with no Android runner, for a container of disposables and the fromRunnable
 * factory. They pin down four behaviours. remove disposes an item while delete only detaches it.
 * clear disposes the contents but leaves the container usable, whereas dispose is final and
 * disposes any later add at once. Failures from several items are gathered into one
 * CompositeException only after every item has been disposed. A fromRunnable disposable runs its
 * action once.
 */
package app.disposables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import exceptions.CompositeException;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

public class CompositeDisposableTest {

    @Test
    public void removeDisposesDeleteDoesNotAndAddAfterDisposeDisposesAtOnce() {
        CompositeDisposable bag = new CompositeDisposable();
        Disposable removed = Disposables.fromRunnable(() -> { });
        Disposable deleted = Disposables.fromRunnable(() -> { });
        Disposable kept = Disposables.fromRunnable(() -> { });
        bag.add(removed);
        bag.add(deleted);
        bag.add(kept);

        assertTrue(bag.remove(removed));
        assertTrue(removed.isDisposed());
        assertTrue(bag.delete(deleted));
        assertFalse(deleted.isDisposed());
        // This is false because delete already took the item out of the container.
        assertFalse(bag.remove(deleted));

        bag.clear();
        assertTrue(kept.isDisposed());
        // clear empties the container without disposing the container itself, so a later add still
        // succeeds.
        assertFalse(bag.isDisposed());
        Disposable afterClear = Disposables.fromRunnable(() -> { });
        assertTrue(bag.add(afterClear));

        bag.dispose();
        assertTrue(afterClear.isDisposed());
        Disposable late = Disposables.fromRunnable(() -> { });
        // After dispose, add returns false and disposes the new item immediately instead of
        // holding it.
        assertFalse(bag.add(late));
        assertTrue(late.isDisposed());
    }

    @Test
    public void twoFailingItemsEndInOneCompositeExceptionAfterAllWereDisposed() {
        CompositeDisposable bag = new CompositeDisposable();
        AtomicInteger runs = new AtomicInteger();
        // Two runnables throw and a third does not; the counter shows whether disposal went on
        // past the failures.
        bag.add(Disposables.fromRunnable(() -> { runs.incrementAndGet(); throw new IllegalStateException("a"); }));
        bag.add(Disposables.fromRunnable(() -> { runs.incrementAndGet(); throw new IllegalArgumentException("b"); }));
        bag.add(Disposables.fromRunnable(runs::incrementAndGet));
        try {
            bag.dispose();
            fail();
        } catch (CompositeException e) {
            // There are two suppressed entries, one for each thrown exception.
            assertEquals(2, e.getSuppressed().length);
        }
        // All three ran, so a failing item does not stop the others from being disposed.
        assertEquals(3, runs.get());
        assertTrue(bag.isDisposed());
    }

    @Test
    public void fromRunnableRunsOnceOnTheFirstDispose() {
        AtomicInteger runs = new AtomicInteger();
        Disposable d = Disposables.fromRunnable(runs::incrementAndGet);
        assertFalse(d.isDisposed());
        d.dispose();
        // The second dispose must not run the action again.
        d.dispose();
        assertEquals(1, runs.get());
        assertTrue(d.isDisposed());
    }
}
