/*
 * Unchecked exception whose message and cause are passed straight to RuntimeException.
 */
package unnamed;

public final class WrappedException3 extends RuntimeException {
   public static final int $stable = 0;

   public WrappedException3(String message, Throwable cause) {
      super(message, cause);
   }
}
