/*
 * Compares objects by their own compareTo, and reverse() returns a shared reversed ordering.
 */
package unnamed;

import java.io.Serializable;

public final class NaturalOrdering extends BaseOrdering implements Serializable {
    static final NaturalOrdering INSTANCE = new NaturalOrdering();

    public NaturalOrdering() {
        super(0);
    }

    @Override
    public final int compare(Object object0, Object object1) {
        Comparable comparable = (Comparable) object0;
        Comparable comparable1 = (Comparable) object1;
        // Both getClass calls throw NullPointerException on a null argument before compareTo runs,
        // so nulls are never ordered.
        comparable.getClass();
        comparable1.getClass();
        return comparable.compareTo(comparable1);
    }

    @Override
    public final String toString() {
        return "Ordering.natural()";
    }

    /**
     * Returns a shared singleton rather than building a new wrapper around this ordering.
     */
    @Override
    public final BaseOrdering reverse() {
        return ReversedOrdering.INSTANCE;
    }
}
