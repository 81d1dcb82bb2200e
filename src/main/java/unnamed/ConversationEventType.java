/*
 * Lists six kinds of conversation event; getEntries returns one shared EnumEntries built from
 * values() when the class loads.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConversationEventType {
    StatusChange,
    Progress,
    LastMessageChange,
    MessageEdited,
    CommentEdited,
    MessageDeleted;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ConversationEventType> getEntries() {
        return $ENTRIES;
    }
}
