/*
 * Lists three request states: inactive, active and waiting. from maps an Integer to one of them
 * through the companion, and it is exposed as a static call for Java callers.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.JvmStatic;

public enum RequestState {
    INACTIVE,
    ACTIVE,
    WAITING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final StatusMapper.Companion Companion = StatusMapper.Companion;

    @JvmStatic
    public static final RequestState from(Integer num) {
        // Delegates entirely to the companion, so null and unknown numbers are handled by its
        // rules.
        return Companion.from(num);
    }

    public static EnumEntries<RequestState> getEntries() {
        return $ENTRIES;
    }
}
