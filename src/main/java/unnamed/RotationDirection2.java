/*
 * Two rotation-direction constants, with getEntries returning an EnumEntries list that is built
 * once from values() when the class loads.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RotationDirection2 {
    CounterClockwise,
    Clockwise;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.a(RotationDirection2.values());

    public static EnumEntries<RotationDirection2> getEntries() {
        return $ENTRIES;
    }
}
