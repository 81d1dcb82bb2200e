package unnamed;

/**
 * This exception/error is thrown
 * to indicate that an operation has been canceled
 */
public class OperationCanceledException extends RuntimeException {

    public OperationCanceledException() {
        this(null);
    }

    public OperationCanceledException(String message) {
        super(message != null ? message.toString() : "The operation has been canceled.");
    }
}
