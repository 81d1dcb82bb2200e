/*
 * Base for read-only collections: every mutator throws UnsupportedOperationException, and all
 * reads go through the subclass's iteratorImpl. toArray sizes or allocates the target, then
 * copyInto fills it from the iterator.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Spliterator;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
    /**
     * Seeds toArray() so its result is a plain Object[].
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * The mutators are final and always throw, so no subclass can reopen mutation through them.
     */
    @Override
    @Deprecated
    public final boolean add(final Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(final Collection newElements) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public abstract boolean contains(final Object obj);

    // Always fills from index 0 and returns the number of elements written.
    public int copyInto(final Object[] dst, int offset) {
        int index = 0;
        for (final Iterator it = this.iteratorImpl(); it.hasNext(); ++index) {
            dst[index] = it.next();
        }

        return index;
    }

    @Override
    public Iterator iterator() {
        return this.iteratorImpl();
    }

    public abstract ReadOnlyIterator iteratorImpl();

    @Override
    @Deprecated
    public final boolean remove(final Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(final Collection oldElements) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean retainAll(final Collection elementsToKeep) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Spliterator spliterator() {
        return AudioStreamUtils.spliteratorOf(this);
    }

    @Override
    public final Object[] toArray() {
        return this.toArray(ImmutableCollection.EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] other) {
        other.getClass(); // null check
        final int size = this.size();
        final int length = other.length;
        // If the target is too small, for example size 5 into a length-2 array, a new array of the
        // caller's runtime type is made. It is copied from the backing range if one exists, and
        // otherwise made with copyOf to length 5.
        if (length < size) {
            final Object[] internalArray = this.backingArray();
            if (internalArray != null) {
                return Arrays.copyOfRange(internalArray, this.arrayStart(), this.arrayEnd(), (Class<? extends Object[]>) other.getClass());
            }
            if (length != 0) {
                other = Arrays.copyOf(other, 0);
            }
            other = Arrays.copyOf(other, size);
        } else if (length > size) {
            // If the target is too large, for example size 3 into length 5, slot 3 is set to null
            // to mark the end. Slot 4 keeps its old value.
            other[size] = null;
        }
        this.copyInto(other, 0);
        return other;
    }

    /**
     * Null sends toArray to the iterator path. A subclass that returns an array must also override
     * arrayStart and arrayEnd, which throw otherwise.
     */
    public Object[] backingArray() {
        return null;
    }

    public int arrayStart() {
        throw new UnsupportedOperationException();
    }

    public int arrayEnd() {
        throw new UnsupportedOperationException();
    }
}
