/*
 * Nine anchor positions; getEntries returns the Kotlin entries list built once from values() when
 * the class loads.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnchorPosition {
    Top,
    Bottom,
    Left,
    Right,
    Center,
    TopLeft,
    TopRight,
    BottomLeft,
    BottomRight;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AnchorPosition> getEntries() {
        return $ENTRIES;
    }
}
