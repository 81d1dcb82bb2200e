/*
 * Lists three mouse buttons, left, middle and right, and exposes them as a cached Kotlin entries
 * list.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MouseButton {
    Left,
    Middle,
    Right;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MouseButton> getEntries() {
        return $ENTRIES;
    }
}
