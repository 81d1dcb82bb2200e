/*
 * A throwable that skips stack capture, so creating one stays cheap.
 */
package unnamed;

public class LightweightException extends Throwable {
    public LightweightException(String message) {
        super(message);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
