/*
 * A checked exception for task failures, built from a message, a message with a cause, or a cause
 * alone.
 */
package unnamed;

public class TaskException extends Exception {
    public TaskException(String message) {
        super(message);
    }

    public TaskException(String message, Throwable cause) {
        super(message, cause);
    }

    public TaskException(Throwable cause) {
        super(cause);
    }
}
