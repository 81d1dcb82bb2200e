/*
 * Lists two report categories, each carrying a display title, and exposes a cached list of
 * entries.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReportCategory {
   OPERATOR_ENGAGEMENT("Operator engagement"),
   LONG_RUNNING_CHATS("Long running chats");

   /**
    * Built once from values(), so getEntries returns the same list on every call.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.a(values());
   public static final ReportCategoryCompanion Companion = new ReportCategoryCompanion(null);
   private final String title;

   private ReportCategory(String title) {
      this.title = title;
   }

   public final String getTitle() {
      return this.title;
   }

   public static EnumEntries<ReportCategory> getEntries() {
      return $ENTRIES;
   }
}
