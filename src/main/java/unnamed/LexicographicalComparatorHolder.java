/*
 * Chooses a comparator once, when the class loads, preferring the first constant of a nested
 * UnsafeComparator enum.
 */
package unnamed;

import java.util.Comparator;
import java.util.Objects;

public abstract class LexicographicalComparatorHolder {
   public static final Comparator comparator = getBestComparator();

   private static Comparator getBestComparator() {
      try {
         Class<?> theClass = Class.forName(LexicographicalComparatorHolder.class.getName() + "$UnsafeComparator");
         Object[] constants = theClass.getEnumConstants();
         return (Comparator) Objects.requireNonNull(constants)[0];
      } catch (Throwable e) {
         return UnsignedBytesComparator.INSTANCE;
      }
   }
}
