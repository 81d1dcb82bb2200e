package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FocusState2 {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty;

    /**
     * The entries list is built once from values() when the class loads, and every call reuses it.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FocusState2> getEntries() {
        return $ENTRIES;
    }

    FocusState2() {
    }
}
