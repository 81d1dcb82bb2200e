/*
 * IOException that carries an integer reason code, with a helper that searches a cause chain for
 * the position-out-of-range code.
 */
package unnamed;

import java.io.IOException;

public class CodedIOException extends IOException {
 @Deprecated public static final int
    POSITION_OUT_OF_RANGE = 2008;

 /**
  * Set once by each constructor, alongside the message and cause given to IOException.
  */
 public final int reason;
 
  public CodedIOException(int reason) {super();this.reason = reason;}
  public CodedIOException(String message, int reason) {super(message);this.reason = reason;     }
  public CodedIOException(Throwable cause, int reason) {    super(cause);    this.reason = reason;  }
 public CodedIOException(String message, Throwable cause, int reason) {super(message, cause);
    this.reason = reason;
  }
    /**
     * Walks the exception and each getCause() link until null, so a coded exception wrapped at any
     * depth matches. A null argument returns false.
     */
    public static boolean isCausedByPositionOutOfRange(IOException e) {
        Throwable cause = e;
        while (cause != null) {
            if (cause instanceof CodedIOException && ((CodedIOException) cause).reason == POSITION_OUT_OF_RANGE) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
  }
}
