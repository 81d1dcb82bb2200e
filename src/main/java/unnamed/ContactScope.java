/*
 * Lists three contact scopes, lead, contact or all, and exposes them as a cached Kotlin entries
 * list.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContactScope {
    LEAD,
    CONTACT,
    ALL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ContactScope> getEntries() {
        return $ENTRIES;
    }
}
