/*
 * Exposes a default index of 0.
 */
package unnamed;

public abstract class ColorDefaults2 {
   public static final int DEFAULT_INDEX;

   static {
      DEFAULT_INDEX = 0;
      // Loading the class runs these two calls once, and neither result is kept.
      ov6.I(0xFF353535L);
      androidx.compose.foundation.layout.a.a(3, 0f, 0f);
   }
}
