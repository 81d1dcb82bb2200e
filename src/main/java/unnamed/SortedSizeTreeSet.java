/*
 * TreeSet ordered by the given comparator; size() delegates to getSize(), which returns the
 * TreeSet's own element count.
 */
package unnamed;

import java.util.Comparator;
import java.util.TreeSet;

public final class SortedSizeTreeSet extends TreeSet {

    public static final int $stable = 0;

    public SortedSizeTreeSet(Comparator<Object> comparator) {
        super(comparator);
    }

    public int getSize() {
        return super.size();
    }

    @Override
    public final int size() {
        return getSize();
    }
}
