/*
 * Three input phases for a text field; getEntries returns one cached EnumEntries list in
 * declaration order.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextFieldInputPhase {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TextFieldInputPhase> getEntries() {
        return $ENTRIES;
    }

    TextFieldInputPhase() {
    }
}
