/*
 * Three-state transfer status; getEntries returns an entry list built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TransferStatus {
    INITIATED,
    COMPLETED,
    NOT_APPLICABLE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TransferStatus> getEntries() {
        return $ENTRIES;
    }
}
