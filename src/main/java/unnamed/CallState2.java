/*
 * The twelve states a call can be in, from NONE through ringing, connected and failure outcomes to
 * ON_HOLD.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CallState2 {
    NONE,
    INCOMING_CALL,
    CONNECTING,
    RECONNECTING,
    CONNECTED,
    CALLING,
    QUEUE,
    RINGING,
    NO_RESPONSE,
    USER_BUSY,
    CALL_FAILED,
    ON_HOLD;

    /**
     * Built once from values(), so getEntries returns the same read-only list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CallState2> getEntries() {
        return $ENTRIES;
    }
}
