package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CallStatus2 {
    WAITING,
    CONNECTED,
    MISSED,
    CLOSED,
    TRIGGERED,
    PROACTIVE;

    private static final EnumEntries<CallStatus2> $ENTRIES = EnumEntriesKt.a(values());

    public static EnumEntries<CallStatus2> getEntries() {
        return $ENTRIES;
    }
}
