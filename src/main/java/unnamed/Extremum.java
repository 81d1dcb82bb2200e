/*
 * Two-valued Min/Max enum whose constants are exposed as a Kotlin EnumEntries list built once.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Extremum {
    Min,
    Max;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Extremum> getEntries() {
        return $ENTRIES;
    }
}
