/*
 * Final subclass that passes a wrapped IOException unchanged to WrappedIOException.
 */
package unnamed;

import java.io.IOException;

public final class IoWrapperException extends WrappedIOException {
    public IoWrapperException(IOException cause) {
        super(cause);
    }
}
