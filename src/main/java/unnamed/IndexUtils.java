/*
 * Builds the list of item positions to keep from a set of index ranges plus extra items looked up
 * by index and key. The ranges are merged into one span that runs from the smallest start to the
 * largest end, clipped to the last valid position, and every position in it is listed. Items whose
 * position falls outside that span but inside the item count come first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.EmptyList;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public abstract class IndexUtils {
    public static final List findMatchingIndices(ItemCounts itemCounts, IndexedItems indexedItems, IndexSet indexSet) {
        IntProgression intProgression;
        GrowableArray ranges = indexSet.ranges;
        int i = 0;
        if (ranges.size == 0 && indexedItems.items.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        ArrayList arrayList = new ArrayList();
        if (indexSet.ranges.size == 0) {
            // The empty range has first above last, so no range positions are added and every
            // in-bounds item passes the outside test below.
            intProgression = IntRange.e.getEMPTY();
        } else {
            int size = ranges.size;
            if (size == 0) {
                throw new NoSuchElementException("MutableVector is empty.");
            }
            Object[] content = ranges.content;
            int minIndex = ((IndexRange) content[0]).start;
            for (int index = 0; index < size; index++) {
                int start = ((IndexRange) content[index]).start;
                if (minIndex > start) {
                    minIndex = start;
                }
            }
            if (minIndex < 0) {
                ErrorUtils.fail("negative minIndex");
            }
            int size2 = ranges.size;
            if (size2 == 0) {
                throw new NoSuchElementException("MutableVector is empty.");
            }
            Object[] content2 = ranges.content;
            int maxIndex = ((IndexRange) content2[0]).end;
            for (int index = 0; index < size2; index++) {
                int end = ((IndexRange) content2[index]).end;
                if (maxIndex < end) {
                    maxIndex = end;
                }
            }
            // For example, ranges 2..4 and 6..9 with 8 items give 2..7, and the gap at 5 is still
            // included.
            intProgression = new IntRange(minIndex, Math.min(maxIndex, itemCounts.size() - 1), 1);
        }
        int itemCount = indexedItems.items.size();
        while (i < itemCount) {
            ItemEntry itemEntry = (ItemEntry) indexedItems.get(i);
            // The item's current position comes from its stored index and key; a negative or
            // too-large result is dropped.
            int itemIndex = SdkUtils.indexOfItem(itemCounts, itemEntry.index, itemEntry.key);
            int first = intProgression.a;
            // Only indices outside the range are added here; the range itself is added below
            if ((itemIndex > intProgression.b || first > itemIndex) && itemIndex >= 0 && itemIndex < itemCounts.size()) {
                arrayList.add(Integer.valueOf(itemIndex));
            }
            i++;
        }
        // Range positions are appended after the outside items in ascending order; with span 2..7
        // and one item at 0, the result is 0, 2, 3, 4, 5, 6, 7.
        int current = intProgression.a;
        int last = intProgression.b;
        if (current <= last) {
            while (true) {
                arrayList.add(Integer.valueOf(current));
                if (current == last) {
                    break;
                }
                current++;
            }
        }
        return arrayList;
    }
}
