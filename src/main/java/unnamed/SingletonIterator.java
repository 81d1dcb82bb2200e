/*
 * Read-only iterator over exactly one element. It marks exhaustion by replacing the element with a
 * shared sentinel, so even a null element is returned once.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingletonIterator extends ReadOnlyIterator {
    public static final Object sentinel = new Object();
    public Object current;

    public SingletonIterator(Object obj) {
        this.current = obj;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.current != sentinel;
    }

    @Override // java.util.Iterator
    public final Object next() {
        Object obj = this.current;
        Object obj2 = sentinel;
        // The second and later calls throw NoSuchElementException.
        if (obj == obj2) {
            throw new NoSuchElementException();
        }
        this.current = obj2;
        return obj;
    }
}
