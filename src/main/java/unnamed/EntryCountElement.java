/*
 * Adapts a map entry whose value is a Collection into a counted element: the entry key is the
 * element and the collection's size is the count.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public final class EntryCountElement extends CountedElement {
    public final Map.Entry entry;

    public EntryCountElement(Map.Entry entry) {
        super(0);
        this.entry = entry;
    }

    @Override
    public final int getCount() {
        return ((Collection) this.entry.getValue()).size();
    }

    @Override
    public final Object getElement() {
        return this.entry.getKey();
    }
}
