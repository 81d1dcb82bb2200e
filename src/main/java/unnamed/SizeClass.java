/*
 * Three size categories in the order LARGE, MEDIUM, SMALL, with getEntries returning a Kotlin
 * EnumEntries list built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SizeClass {

    LARGE,
    MEDIUM,
    SMALL;

    private static final EnumEntries<SizeClass> $entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SizeClass> getEntries() {
        return $entries;
    }

}
