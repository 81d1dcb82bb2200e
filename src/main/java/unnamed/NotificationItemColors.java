/*
 * Immutable group of six colour values for a notification item, stored as longs, with value-based
 * equals, hashCode and toString. equals compares each pair with Color3.d in field order and stops
 * at the first mismatch. hashCode folds all six together with factor 31, and toString formats each
 * value through ViewUtils2 or Color3.j.
 */
package unnamed;

import kotlin.ULong;

public final class NotificationItemColors {
   public final long border;
   public final long font;
   public final long icon;
   public final long iconBorder;
   public final long container;
   public final long loading;

   public NotificationItemColors(long border, long font, long icon, long iconBorder, long container, long loading) {
      this.border = border;
      this.font = font;
      this.icon = icon;
      this.iconBorder = iconBorder;
      this.container = container;
      this.loading = loading;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NotificationItemColors)) {
         return false;
      } else {
         NotificationItemColors colors = (NotificationItemColors)other;
         // Each pair is compared through Color3.d rather than with ==.
         if (!Color3.d(this.border, colors.border)) {
            return false;
         } else if (!Color3.d(this.font, colors.font)) {
            return false;
         } else if (!Color3.d(this.icon, colors.icon)) {
            return false;
         } else if (!Color3.d(this.iconBorder, colors.iconBorder)) {
            return false;
         } else if (!Color3.d(this.container, colors.container)) {
            return false;
         } else {
            return Color3.d(this.loading, colors.loading);
         }
      }
   }

   @Override
   public final int hashCode() {
      xm2 colorCompanion = Color3.b;
      // Starts from border's ULong hash times 31, feeds font, icon, iconBorder and container
      // through combineHash with 31 in that order, then adds loading's hash without a further
      // multiply.
      return ULong.a(this.loading) + StringBuilderUtil.combineHash(StringBuilderUtil.combineHash(StringBuilderUtil.combineHash(StringBuilderUtil.combineHash(ULong.a(this.border) * 31, 31, this.font), 31, this.icon), 31, this.iconBorder), 31, this.container);
   }

   @Override
   public final String toString() {
      // Each appendFormattedLong call writes a value followed by the next field's label. loading,
      // the last field, is appended directly before the closing parenthesis.
      StringBuilder builder = new StringBuilder("NotificationDiagnoseItemColor(border=");
      ViewUtils2.appendFormattedLong(builder, this.border, ", font=");
      ViewUtils2.appendFormattedLong(builder, this.font, ", icon=");
      ViewUtils2.appendFormattedLong(builder, this.icon, ", iconBorder=");
      ViewUtils2.appendFormattedLong(builder, this.iconBorder, ", container=");
      ViewUtils2.appendFormattedLong(builder, this.container, ", loading=");
      builder.append((Object) Color3.j(this.loading));
      builder.append(')');
      return builder.toString();
   }
}
