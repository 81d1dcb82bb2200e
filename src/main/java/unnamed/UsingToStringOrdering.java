/*
 * Serializable ordering that compares objects by their toString values.
 */
package unnamed;

import java.io.Serializable;

public final class UsingToStringOrdering extends OrderingBase implements Serializable {
    private static final long serialVersionUID = 0;
    static final UsingToStringOrdering INSTANCE = new UsingToStringOrdering();

    public UsingToStringOrdering() {
        super(0);
    }

    @Override // unnamed.OrderingBase, java.util.Comparator
    public int compare(Object obj, Object obj2) {
        // A null argument throws NullPointerException, and any two objects that print the same
        // compare as equal.
        return obj.toString().compareTo(obj2.toString());
    }

    /**
     * Deserialization returns the shared INSTANCE instead of a new copy.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public String toString() {
        return "Ordering.usingToString()";
    }
}
