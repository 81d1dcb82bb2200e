/*
 * Every iterator() call hands back the same shared DimensionUtils.emptyIterator object.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements Iterable {
    @Override
    public final Iterator iterator() {
        return DimensionUtils.emptyIterator;
    }
}
