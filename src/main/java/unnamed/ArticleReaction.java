/*
 * Lists three reactions, each carrying the lowercase string that getValue returns, and exposes
 * them as one cached entry list.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ArticleReaction {
    Viewed("viewed"),
    Liked("liked"),
    Disliked("disliked");

    /**
     * Built once from values() when the class loads, so getEntries returns the same list object on
     * every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    public static EnumEntries<ArticleReaction> getEntries() {
        return $ENTRIES;
    }

    private ArticleReaction(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
