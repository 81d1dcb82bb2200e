/*
 * An immutable list whose elements are the first length slots of a backing array. EMPTY is one
 * shared zero-length instance. get checks the index against length rather than the array size and
 * rejects null slots.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableObjectList extends ImmutableListBase {
    static final ImmutableListBase EMPTY;
    final transient Object[] elements;
    public final transient int length;

    static {
        EMPTY = new ImmutableObjectList(new Object[0], 0);
    }

    /**
     * Keeps the passed array itself, so its first i slots must stay unchanged and non-null for get
     * to work.
     */
    public ImmutableObjectList(Object[] objArr, int i) {
        this.elements = objArr;
        this.length = i;
    }

    @Override
    public final Object get(int i) {
        CallAnalytics.checkElementIndex(i, this.length);
        Object obj = this.elements[i];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object[] backingArray() {
        return this.elements;
    }

    @Override
    public final int backingArrayStart() {
        return 0;
    }

    @Override
    public final int backingArrayEnd() {
        return this.length;
    }

    @Override
    public final boolean isPartial() {
        return false;
    }

    /**
     * Copies length elements into the front of objArr and returns length; arraycopy throws if
     * objArr is shorter.
     */
    @Override
    public final int copyInto(Object[] objArr, int i) {
        Object[] objArr2 = this.elements;
        int length = this.length;
        System.arraycopy(objArr2, 0, objArr, 0, length);
        return length;
    }
}
