/*
 * Two media kinds, each carrying the lowercase string that getValue returns. The constants are
 * cached as a Kotlin EnumEntries list, and the enum has a MediaTypeFactory companion.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MediaType4 {
    AUDIO("audio"),
    VIDEO("video");

    private static final EnumEntries<MediaType4> entries = EnumEntriesKt.enumEntries(values());
    public static final MediaTypeFactory Companion = new MediaTypeFactory(null);
    private final String value;

    MediaType4(String value) {
        this.value = value;
    }

    public static EnumEntries<MediaType4> getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
