/*
 * Enum of meeting participant states and permissions. Each constant carries the lowercase string
 * passed to its constructor, read back through getValue. ENTRIES holds the Kotlin entries list
 * built once from values(), and Companion is a WaitingRoomStatusCompanion instance.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MeetingPermission {
    YET_TO_JOIN_WAITING_ROOM("yet_to_join_waiting_room"),
    WAITING_ROOM("waiting_room"),
    REJECTED_WAITING_ROOM("rejected_waiting_room"),
    APPROVED_WAITING_ROOM("approved_waiting_room"),
    SPEAK("speak"),
    /**
     * The string for this constant is "screen", not a spelling of its name.
     */
    SCREEN_SHARE("screen"),
    NONE("none");

    private static final EnumEntries<MeetingPermission> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final WaitingRoomStatusCompanion Companion = new WaitingRoomStatusCompanion(null);
    private final String value;

    private MeetingPermission(String value) {
        this.value = value;
    }

    public static EnumEntries<MeetingPermission> getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
