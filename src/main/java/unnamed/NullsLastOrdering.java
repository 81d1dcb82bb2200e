/*
 * Wraps an ordering so that null sorts after every non-null value. Non-null pairs go to the
 * wrapped ordering.
 */
package unnamed;

import java.io.Serializable;

public final class NullsLastOrdering extends Ordering implements Serializable {

    private static final long serialVersionUID = 0L;
    final Ordering ordering;

    @Override
    public <S> Ordering nullsFirst() {
        // Applies nullsFirst to the wrapped ordering, replacing the nulls-last rule instead of
        // stacking on top of it.
        return this.ordering.nullsFirst();
    }

    @Override
    public <S> Ordering nullsLast() {
        return this;
    }

    @Override
    public <S> Ordering reverse() {
        // Reversing moves nulls to the front, so the wrapped ordering is reversed and then
        // nullsFirst is applied.
        return this.ordering.reverse().nullsFirst();
    }

    public NullsLastOrdering(Ordering ordering) {
        super(0);
        this.ordering = ordering;
    }

    @Override
    public int compare(Object left, Object right) {
        int result = 0;
        // The same reference, including two nulls, gives 0 without calling the wrapped ordering.
        // Example: compare(null, x) is 1 and compare(x, null) is -1.
        if (left != right) {
            if (left == null) {
                result = 1;
            } else if (right == null) {
                result = -1;
            } else {
                result = this.ordering.compare(left, right);
            }
        }
        return result;
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object == this) {
            result = true;
        } else if (object instanceof NullsLastOrdering) {
            result = this.ordering.equals(((NullsLastOrdering) object).ordering);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Equal instances wrap equal orderings, so their hashes agree. The constant makes the
        // result differ from the wrapped ordering's own hash.
        return this.ordering.hashCode() ^ 0xc9177248;
    }

    @Override
    public String toString() {
        return this.ordering + ".nullsLast()";
    }

}
