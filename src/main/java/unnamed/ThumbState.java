/*
 * Enum of the four states Opened, Closed, Liked and Disliked, exposing its constants as a cached
 * EnumEntries list.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ThumbState {
    Opened,
    Closed,
    Liked,
    Disliked;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ThumbState> getEntries() {
        return $ENTRIES;
    }
}
