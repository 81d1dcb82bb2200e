/*
 * Holds selection-handle constants and a helper that shifts one half of a packed pair of floats.
 */
package unnamed;

public abstract class SelectionHandleDefaults {
   public static final float HANDLE_SIZE;
   public static final float HANDLE_RADIUS;
   public static final ValueKey HANDLE_INFO;

   static {
      DimensionValueCompanion dimensionCompanion = DimensionValue.companion;
      HANDLE_SIZE = 25;
      HANDLE_RADIUS = HANDLE_SIZE;
      HANDLE_INFO = new ValueKey("SelectionHandleInfo");
   }

   public static final long adjustPackedOffset(long packed) {

      // Takes one float from the high 32 bits and one from the low 32 bits, subtracts 1 from the
      // low one and repacks the pair, so 10f and 5f become 10f and 4f. The mask stops the low
      // value's sign bits from spilling into the high half.
      float activeX = Float.intBitsToFloat((int)(packed >> 32));
      float activeY = Float.intBitsToFloat((int)(packed & 4294967295L)) - 1;

      long focusPtr = ((long)Float.floatToRawIntBits(activeX)) << 32 | ((long)Float.floatToRawIntBits(activeY)) & 4294967295L;
      PointCompanion companion = l2b.b;
      return focusPtr;
   }
}
