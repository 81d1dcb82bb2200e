/*
 * An Iterable that also exposes a Comparator.
 */
package unnamed;

import java.util.Comparator;

public interface SortedCollection extends Iterable {
    Comparator comparator();
}
