/*
 * A random-access List that adds one operation taking a start index and returning an IndexedList.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList extends List, RandomAccess {
    IndexedList subListFrom(int fromIndex);
}
