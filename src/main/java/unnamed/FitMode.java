/*
 * Two scaling choices, FILL and FIT. getEntries returns a Kotlin EnumEntries view that is built
 * once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FitMode {
	FILL,
	FIT;

	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(FitMode.values());

	public static EnumEntries<FitMode> getEntries() {
		return $ENTRIES;
	}
}
