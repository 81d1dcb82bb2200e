/*
 * Enumeration that yields one HashMap per call to nextElement, with index counting the calls.
 * Variant 0 fills each map from one group of the entry registry, and variant 1 returns empty maps.
 */
package unnamed;

import java.util.Enumeration;
import java.util.HashMap;

public final class MapEnumeration implements Enumeration {
    public int index;
    public final int $r8$classId;

    public MapEnumeration(int i) {
        this.$r8$classId = i;
    }

    // Both variants read the registry before checking the index.
    @Override
    public final boolean hasMoreElements() {
        switch (this.$r8$classId) {
            case 0: {
                NamedEntry[] baseEntries = EntryRegistry.baseEntries;
                // Index starts at 0, so four calls to nextElement bring it to 4 and this becomes
                // false.
                return this.index < 4;
            }
            default: {
                NamedEntry[] baseEntries = EntryRegistry.baseEntries;
                return this.index < 4;
            }
        }
    }

    @Override
    public final Object nextElement() {
        switch (this.$r8$classId) {
            case 0:
                HashMap map = new HashMap();
                // Keys are entry names, so a later entry with the same name replaces an earlier
                // one in the map.
                for (NamedEntry entry : EntryRegistry.entryGroups[this.index]) {
                    map.put(entry.name, entry);
                }
                // A new map is built on every call.
                this.index++;
                return map;
            default:
                HashMap map2 = new HashMap();
                this.index++;
                return map2;
        }
    }
}
