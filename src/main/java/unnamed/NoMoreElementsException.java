/*
 * Throwable with a fixed message whose fillInStackTrace returns itself without recording a stack,
 * which keeps each construction cheap.
 */
package unnamed;

public final class NoMoreElementsException extends Throwable {
   private static final long serialVersionUID = -4649703670690200604L;

   public NoMoreElementsException() {
      super("No further exceptions");
   }

   @Override
   public Throwable fillInStackTrace() {
      return this;
   }
}
