/*
 * Implements the n1 operations with reflective field updaters. The two lazy writes set a j2 node's
 * next link or its thread. Three compare-and-swap loops replace a future's waiter list, listener
 * list or value. The two getAndSet calls swap in the j2.c or u1.d marker and return what was there
 * before.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaterHelper extends n1 {
    /**
     * Each updater targets one field: threadUpdater and nextUpdater act on j2 nodes, and the other
     * three act on l2 futures.
     */
    public final AtomicReferenceFieldUpdater threadUpdater, nextUpdater, waitersUpdater, listenersUpdater, valueUpdater;

    public AtomicUpdaterHelper(AtomicReferenceFieldUpdater threadUpdater,
            AtomicReferenceFieldUpdater nextUpdater,
            AtomicReferenceFieldUpdater waitersUpdater,
            AtomicReferenceFieldUpdater listenersUpdater,
            AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final void f(j2 node, j2 newNext) {
        // lazySet is an ordered store without a full fence, so other threads may see the new link
        // later than they would after a volatile write.
        nextUpdater.lazySet(node, newNext);
    }

    @Override
    public final void g(j2 node, Thread newThread) {
        threadUpdater.lazySet(node, newThread);
    }

    @Override
    public final boolean c(l2 future, j2 expect, j2 update) {
        // The loop repeats only while the field still holds expect, so false comes back only once
        // another thread has put a different value there.
        do {
            if (waitersUpdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (waitersUpdater.get(future) == expect);
        return false;
    }

    @Override
    public final boolean a(l2 future, u1 expect, u1 update) {
        do {
            if (listenersUpdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (listenersUpdater.get(future) == expect);
        return false;
    }

    @Override
    public final u1 d(l2 future) {
        // Reading the old listeners and installing u1.d happen in one atomic step, so no
        // concurrent compare-and-swap can land between them.
        return (u1) listenersUpdater.getAndSet(future, u1.d);
    }

    @Override
    public final j2 e(l2 future) {
        return (j2) waitersUpdater.getAndSet(future, j2.c);
    }

    @Override
    public final boolean b(l2 future, Object expect, Object update) {
        do {
            if (valueUpdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (valueUpdater.get(future) == expect);
        return false;
    }
}
