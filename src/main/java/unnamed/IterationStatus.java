/*
 * Two-state result of an iteration. Its constants are also exposed as a cached Kotlin EnumEntries
 * list.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IterationStatus {
    BoundReached,
    Finished;

    private static final EnumEntries<IterationStatus> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<IterationStatus> getEntries() {
        return entries;
    }
}
