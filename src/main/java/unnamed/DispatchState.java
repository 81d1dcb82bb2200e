/*
 * Three dispatch states, plus a Kotlin EnumEntries list of them that is built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DispatchState
{
    Unknown,
    Dispatching,
    NotDispatching;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DispatchState> getEntries() {
        return $ENTRIES;
    }
}
