/*
 * Three priorities, each with an int value read through getValue: HIGH 1, NORMAL 2, UNKNOWN 0. An
 * EnumEntries list of them is cached in declaration order.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Priority {

    HIGH(1),
    NORMAL(2),
    UNKNOWN(0);


    private final int value;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    Priority(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries<Priority> getEntries() {
        return $ENTRIES;
    }
}
