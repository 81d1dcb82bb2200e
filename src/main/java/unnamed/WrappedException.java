/*
 * Final BaseException subclass with the three usual message and cause constructors, each passing
 * its arguments straight to the superclass.
 */
package unnamed;

public final class WrappedException extends BaseException {
    private static final long serialVersionUID = 1;

    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
