/*
 * Two integer mode constants, 1 and 2, next to a shared TransformOriginCompanion.
 */
package unnamed;

public abstract class ModeConstants {
   public static final TransformOriginCompanion Companion = new TransformOriginCompanion(null);
   public static final int FIRST_MODE;
   public static final int SECOND_MODE;

   static {
      FIRST_MODE = 1;
      SECOND_MODE = 2;
   }
}
