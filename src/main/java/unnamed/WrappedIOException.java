package unnamed;

import java.io.IOException;

/**
 * IOException that carries only a message, a cause, or both; it adds no state.
 */
public class WrappedIOException extends IOException {
    public WrappedIOException(String str) {
        super(str);
    }

    public WrappedIOException(Throwable th) {
        super(th);
    }

    public WrappedIOException(String str, Throwable th) {
        super(str, th);
    }
}
