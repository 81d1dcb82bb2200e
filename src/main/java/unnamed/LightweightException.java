package unnamed;

/**
 * Extends Throwable directly, so catch blocks for Exception do not catch it.
 */
public class LightweightException extends Throwable {
    public LightweightException(String str) {
        super(str);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
