/*
 * Wraps a Throwable as a value; its text form is the cause's own toString.
 */
package unnamed;

public final class Failure {
    @Override
    public final String toString() {
        return this.cause.toString();
    }

    public final Throwable cause;

   public Failure(Throwable cause) {
    super();
      this.cause = cause;
   }
}
