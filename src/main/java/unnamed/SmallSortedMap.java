/*
 * Sorted map that keeps up to 16 entries in a key-ordered ArrayList searched by binary search, and
 * spills larger keys into a TreeMap. newInstance starts with shared empty collections, and the
 * list and the TreeMap are created on the first insert that needs them. putEntry pushes the list's
 * last entry into the overflow map when the list is full. removeArrayEntry pulls the smallest
 * overflow entry back, so these two keep every list key below every overflow key. Setting
 * isImmutable makes the mutators throw UnsupportedOperationException. Keys must be mutually
 * Comparable.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {

    public static final int INITIAL_SIZE =
            0;
    public List entryList;

    public Map overflowMap;
    public boolean isImmutable;
    /**
     * The entry set view is created lazily on the first entrySet call, and volatile lets a view
     * built on one thread be seen by other threads.
     */
    public volatile MapEntrySet entrySetView;

    /**
     * Holds the descending view of the TreeMap, and getOverflowMap refreshes it whenever the
     * overflow map is replaced.
     */
    public Map descendingOverflowMap;

    public static SmallSortedMap newInstance() {
        SmallSortedMap result = new SmallSortedMap();
        result.entryList = Collections.EMPTY_LIST;
        result.descendingOverflowMap = Collections.EMPTY_MAP;
        // Both fields share one empty map until getOverflowMap swaps in a TreeMap.
        result.overflowMap = result.descendingOverflowMap;
        return result;
    }

    @Override
    public void clear() {
        checkMutable();
        if (!entryList.isEmpty()) {
            entryList.clear();
        }
        if (!overflowMap.isEmpty()) {
            overflowMap.clear();
        }
    }

    @Override
    public boolean containsKey(Object key) {
        // A key that is not Comparable fails here with ClassCastException before any lookup
        // happens.
        Comparable comparable = (Comparable) key;
        return binarySearch(comparable) >= 0 || overflowMap.containsKey(comparable);
    }

    public final Set getOverflowEntrySet() {
        return overflowMap.isEmpty() ? Collections.emptySet() : overflowMap.entrySet();
    }

    @Override
    public Set entrySet() {
        if (entrySetView == null) {
            entrySetView = new MapEntrySet(this, 1);
        }
        return entrySetView;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmallSortedMap)) {
            return super.equals(o);
        }
        SmallSortedMap other = (SmallSortedMap) o;
        int size = size();
        if (size != other.size()) {
            return false;
        }
        int listSize = entryList.size();
        // When the two maps split their entries differently between list and overflow, the
        // positions cannot be compared pairwise, so the full entry sets are compared.
        if (listSize != other.entryList.size()) {
            return entrySet().equals(other.entrySet());
        }
        for (int i = 0; i < listSize; i++) {
            if (!getArrayEntry(i).equals(other.getArrayEntry(i))) {
                return false;
            }
        }
        // The overflow maps need comparing only when some entries live outside the list.
        if (listSize != size) {
            return overflowMap.equals(other.overflowMap);
        }
        return true;
    }

    @Override
    public Object get(Object key) {
        Comparable comparable = (Comparable) key;
        int index = binarySearch(comparable);
        if (index >= 0) {
            return ((ArrayEntry) entryList.get(index)).value;
        }
        return overflowMap.get(comparable);
    }



    @Override
    public int hashCode() {
        int h = 0;
        // Hash entryList entries
        int listSize = entryList.size();
        for (int i = 0; i < listSize; i++) {
            h += ((ArrayEntry) entryList.get(i)).hashCode();
        }
        // Hash overflowMap entries.
        return overflowMap.size() > 0 ? h + overflowMap.hashCode() : h;
    }

    @Override
    public Object put(Object key, Object value) {
        return putEntry((Comparable) key, value);
    }

    public final Object putEntry(Comparable key, Object value) {
        checkMutable();
        // With keys 1 to 16 already in the list, putting 5.5 gives i = -6 and an insert at index
        // 5. Key 16 is then pushed to overflow, while putting 20 gives i = -17, so it goes
        // straight into overflow.
        int i = binarySearch(key);

        if (i >= 0)
            return ((ArrayEntry) entryList.get(i)).setValue(value);

        checkMutable();

        // The first insert replaces the shared empty list with an ArrayList sized for the 16-entry
        // limit.
        if (entryList.isEmpty() && !(entryList instanceof ArrayList))
            entryList = new ArrayList(16);

        int toInsertAt = -(i + 1);

        // An insertion point of 16 or more lies past the full list, so the entry goes to the
        // overflow map, where an existing key's value is replaced.
        if (toInsertAt >= 16)
            return getOverflowMap().put(key, value);

        if (entryList.size() == 16) {
            ArrayEntry lastEntry = (ArrayEntry) entryList.remove(15);
            getOverflowMap().put(lastEntry.key, lastEntry.value);
        }

        entryList.add(toInsertAt, new ArrayEntry(this, key, value));
        return null;
    }

    @Override
    public Object remove(Object key) {
        checkMutable();
        Comparable comparable = (Comparable) key;
        int index = binarySearch(comparable);
        if (index >= 0)
            return removeArrayEntry(index);

        if (overflowMap.isEmpty())
            return null;

        return overflowMap.remove(comparable);
    }

    public final Object removeArrayEntry(int index) {
        checkMutable();
        Object removed = ((ArrayEntry) entryList.remove(index)).value;

        if (!overflowMap.isEmpty()) {
            // Move the smallest overflow entry into the array.
            Iterator entrySetIterator = getOverflowMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry) entrySetIterator.next();
            entryList.add(new ArrayEntry(this, (Comparable) entry.getKey(), entry.getValue()));
            entrySetIterator.remove();
        }

        return removed;
    }

    @Override
    public int size() {
        return entryList.size() + overflowMap.size();
    }

    public final int binarySearch(Comparable key) {
        int low = 0;
        int lastEntryIdx = entryList.size() - 1;
        if (lastEntryIdx >= 0) {
            // The last key is compared first, so keys added in ascending order cost one comparison
            // each. An empty list skips straight to returning -1, which means an insert at index
            // 0.
            int cmp = key.compareTo(((ArrayEntry) entryList.get(lastEntryIdx)).key);

            if (cmp > 0)
                return -(lastEntryIdx + 2);
            else if (cmp == 0)
                return lastEntryIdx;
        }
        while (low <= lastEntryIdx) {
            int mid = ((low + lastEntryIdx) / 2);
            int cmp = key.compareTo(((ArrayEntry) entryList.get(mid)).key);
            if (cmp < 0)
                lastEntryIdx = mid - 1;
            else if (cmp > 0)
                low = mid + 1;
            else
                return mid;
        }
        // A miss returns -(insertion point + 1), which is always negative, so callers recover the
        // insertion point as -(i + 1).
        return -(low + 1);
    }

    public final void checkMutable() {
        if (isImmutable)
            throw new UnsupportedOperationException();
    }

    public final Map.Entry getArrayEntry(int i) {
        return (Map.Entry) entryList.get(i);
    }

    public final SortedMap getOverflowMap() {
        // getOverflowMap checks mutability itself, so an immutable map throws here even on paths
        // that only move entries.
        checkMutable();

        // The overflow map is replaced only while it is still empty and not already a TreeMap, so
        // existing overflow entries are never lost.
        if (overflowMap.isEmpty() && !(overflowMap instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap<Comparable, Object>();
            overflowMap = treeMap;
            descendingOverflowMap = treeMap.descendingMap();
        }

        return (SortedMap) overflowMap;
    }
}
