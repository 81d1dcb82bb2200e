/*
 * Checked exception with three constructors: no arguments, a message, and a message with a cause.
 */
package unnamed;

public class RequestException extends Exception {
    public RequestException() {
    }

    public RequestException(String message) {
        super(message);
    }

    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
