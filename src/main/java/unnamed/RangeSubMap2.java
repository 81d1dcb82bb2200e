/*
 * A navigable view over a backing map of Cut keys to Range values, limited to a window range and
 * keyed by each range's upper bound. get finds the backing entry just below the key and returns
 * its range only when that range ends exactly at the key. The iterators choose where to start
 * scanning the backing map from the window's endpoints and hand the values to RangeEntryIterator.
 * The head, tail and sub maps intersect the window with the requested range over the same backing
 * map, so views nest without copying entries.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.NavigableMap;

public final class RangeSubMap2 extends AbstractNavigableMap {
    public final NavigableMap backingMap;
    public final Range range;

    public RangeSubMap2(NavigableMap navigableMap) {
        this.backingMap = navigableMap;
        // A window of Range.all() lets isEmpty and size answer straight from the backing map.
        this.range = Range.all();
    }

    public RangeSubMap2(NavigableMap navigableMap, Range range) {
        this.backingMap = navigableMap;
        this.range = range;
    }

    @Override
    public final Iterator descendingEntryIterator() {
        Collection values;
        Range range = this.range;
        if (range.hasUpperBound()) {
            values = this.backingMap.headMap((Cut) range.upperEndpoint(), false).descendingMap().values();
        } else {
            values = this.backingMap.descendingMap().values();
        }
        PeekingIterator peekingIterator = Iterators.peekingIterator(values.iterator());
        // The first scanned range is skipped when it ends beyond the window. Example: for a window
        // up to 10, a first range [8, 12] is skipped because 12 exceeds 10.
        if (peekingIterator.hasNext() && range.upperBound.isLessThan(((Range) peekingIterator.peek()).upperBound)) {
            peekingIterator.next();
        }
        return new RangeEntryIterator(this, peekingIterator, 1);
    }

    @Override
    public final Iterator entryIterator() {
        Iterator values;
        Range range = this.range;
        if (!range.hasLowerBound()) {
            values = this.backingMap.values().iterator();
        } else {
            // Scanning starts one entry earlier when the range keyed below the window's lower
            // endpoint reaches past that endpoint, since it may end inside the window. Example:
            // for a window from 5, a range [3, 7] keyed below 5 is included. Otherwise scanning
            // starts at the endpoint itself.
            Map.Entry entry = this.backingMap.lowerEntry((Cut) range.lowerEndpoint());
            if (entry == null) {
                values = this.backingMap.values().iterator();
            } else if (range.lowerBound.isLessThan(((Range) entry.getValue()).upperBound)) {
                values = this.backingMap.tailMap((Cut) entry.getKey(), true).values().iterator();
            } else {
                values = this.backingMap.tailMap((Cut) range.lowerEndpoint(), true).values().iterator();
            }
        }
        return new RangeEntryIterator(this, values, 0);
    }

    @Override
    public final NavigableMap headMap(Object toKey, boolean inclusive) {
        return subRangeMap(Range.upTo((Cut) toKey, BoundType.forBoolean(inclusive)));
    }

    @Override
    public final Comparator comparator() {
        return Ordering.natural();
    }

    @Override
    public final boolean containsKey(Object key) {
        return get(key) != null;
    }

    @Override
    public final Range get(Object key) {
        // Non-Cut keys, and keys that fail with ClassCastException, give null instead of throwing.
        if (key instanceof Cut) {
            try {
                Cut cut = (Cut) key;
                if (this.range.contains(cut)) {
                    Map.Entry lowerEntry = this.backingMap.lowerEntry(cut);
                    // Example: for key 7, a range [3, 7] keyed just below matches, while [3, 6]
                    // would not.
                    if (lowerEntry != null && ((Range) lowerEntry.getValue()).upperBound.equals(key)) {
                        return (Range) lowerEntry.getValue();
                    }
                }
            } catch (ClassCastException ignored) {
            }
        }
        return null;
    }

    @Override
    public final boolean isEmpty() {
        NavigableMap navigableMap = this.backingMap;
        Range range = this.range;
        if (range.equals(Range.all())) {
            return navigableMap.isEmpty();
        }
        // For a limited window, emptiness here and size below come from walking the entry
        // iterator, which costs time linear in the scanned entries.
        return !((AbstractIterator) entryIterator()).hasNext();
    }

    @Override
    public final int size() {
        NavigableMap navigableMap = this.backingMap;
        Range range = this.range;
        if (range.equals(Range.all())) {
            return navigableMap.size();
        }
        return Iterators.size((UnmodifiableIterator) entryIterator());
    }

    @Override
    public final NavigableMap subMap(Object fromKey, boolean fromInclusive, Object toKey, boolean toInclusive) {
        Cut lower = (Cut) fromKey;
        Cut upper = (Cut) toKey;
        return subRangeMap(Range.range(lower, BoundType.forBoolean(fromInclusive), upper, BoundType.forBoolean(toInclusive)));
    }

    public final NavigableMap subRangeMap(Range subRange) {
        Range range = this.range;
        if (!subRange.isConnected(range)) {
            // Ranges that are not connected give an empty immutable map. Connected ones narrow the
            // window: a window [0, 10] with a request [5, 20] gives [5, 10].
            return ImmutableSortedMap.of();
        }
        return new RangeSubMap2(this.backingMap, subRange.intersection(range));
    }

    @Override
    public final NavigableMap tailMap(Object fromKey, boolean inclusive) {
        return subRangeMap(Range.downTo((Cut) fromKey, BoundType.forBoolean(inclusive)));
    }
}
