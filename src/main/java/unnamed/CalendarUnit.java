package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CalendarUnit {
    Year,
    Month,
    Week,
    Day,
    Hour,
    Minute,
    Second;

    private static final EnumEntries<CalendarUnit> $ENTRIES = EnumEntriesKt.a(values());

    public static EnumEntries<CalendarUnit> getEntries() {
        return $ENTRIES;
    }
}
