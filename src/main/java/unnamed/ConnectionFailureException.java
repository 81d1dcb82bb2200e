/*
 * Checked exception carrying a message and a cause; the code argument is not kept.
 */
package unnamed;

public final class ConnectionFailureException extends Exception {
    public ConnectionFailureException(int code, String message, Throwable cause) {
        super(message, cause);

    }
}
