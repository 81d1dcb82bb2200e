/*
 * Shares the single IgnoreResultLambda instance as a default constant.
 */
package unnamed;

public abstract class Defaults5 {
   public static final IgnoreResultLambda DEFAULT = IgnoreResultLambda.INSTANCE;
}
