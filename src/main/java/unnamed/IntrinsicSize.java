/*
 * Two sizing modes, Min and Max. Their entry list is built once from values() and returned by
 * getEntries.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IntrinsicSize {
   Min,
   Max;

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<IntrinsicSize> getEntries() {
      return ENTRIES;
   }
}
