/*
 * A single style value that means unspecified: no brush, NaN alpha and the unspecified color.
 * takeOrElse swaps it for a supplied fallback, and merge delegates to StringFormatter.mergeStyles.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class UnspecifiedElement implements TimedValue2 {
   public static final UnspecifiedElement UNSPECIFIED = new UnspecifiedElement();

   @Override
   public final BrushHolder getBrush() {
      return null;
   }

   @Override
   public final float getAlpha() {
      return Float.NaN;
   }

   @Override
   public final long getColor() {
      return ColorValue2.Companion.getUnspecified_0d7_KjU();
   }

   @Override
   public final TimedValue2 takeOrElse(Function0 other) {
      // equals is not overridden, so only the UNSPECIFIED instance itself triggers the fallback,
      // and any other instance returns itself.
      if (!this.equals(UNSPECIFIED)) {
         return this;
      } else {
         return (TimedValue2)other.invoke();
      }
   }

   @Override
   public final TimedValue2 merge(TimedValue2 other) {
      return StringFormatter.mergeStyles(this, other);
   }
}
