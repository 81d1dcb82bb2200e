/*
 * Three input-mode constants, with getEntries returning an EnumEntries list that is built once
 * from values() when the class loads.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InputMode {
    Default,
    UserInput,
    PreventUserInput;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.a(InputMode.values());

    public static EnumEntries<InputMode> getEntries() {
        return $ENTRIES;
    }
}
