/*
 * A live key view of a SuggestionMap: size, lookup, removal and clearing all act on the map
 * itself. Changes made through this set show up in the map.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public final class MapKeySet extends AbstractSet {
    public final SuggestionMap map;

    public MapKeySet(SuggestionMap map) {
        this.map = map;
    }

    @Override
    public final Iterator iterator() {
        // Argument 1 selects which view of the map the iterator walks.
        return new SuggestionMapIterator(map, 1);
    }

    @Override
    public final int size() {
        return this.map.size;
    }

    @Override
    public final boolean contains(final Object o) {
        return this.map.containsKey(o);
    }

    @Override
    public final boolean remove(final Object o) {
        // Reports true only when the map gave back a non-null removed entry.
        return this.map.removeInternalByKey(o) != null;
    }

    @Override
    public final void clear() {
        // Empties the whole map, values included.
        this.map.clear();
    }
}
