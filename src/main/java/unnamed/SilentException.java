/*
 * Throwable that skips stack capture: fillInStackTrace returns the instance unchanged, so its
 * stack trace has no frames.
 */
package unnamed;

public class SilentException extends Throwable {
    public SilentException(String message) {
        super(message);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
