/*
 * Signals a source that cannot be used, carrying an int reason such as REASON_UNSUPPORTED_SCHEME
 * or REASON_INSTANTIATION_ERROR and, optionally, the underlying exception as its cause.
 */
package unnamed;

public final class UnsupportedSourceException extends Exception {

  public static final int REASON_UNSUPPORTED_SCHEME = 1;
  public static final int REASON_INSTANTIATION_ERROR = 2;

  public final int reason;

  public UnsupportedSourceException(int reason) {
    this.reason = reason;
  }

  public UnsupportedSourceException(int reason, Exception inner) {
    super(inner);
    this.reason = reason;
  }
}
