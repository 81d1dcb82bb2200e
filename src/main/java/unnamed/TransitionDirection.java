package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum with two constants, FROM and TO, exposed through getEntries as a Kotlin EnumEntries list
 * built once from values().
 */
public enum TransitionDirection {
	FROM,
    TO;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.a(values());

    public static EnumEntries<TransitionDirection> getEntries() {
	    return $ENTRIES;
    }

}
