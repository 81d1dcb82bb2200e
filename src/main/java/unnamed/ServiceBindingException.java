/*
 * Unchecked exception with a fixed message, used for a failed service bind.
 */
package unnamed;

public final class ServiceBindingException extends RuntimeException {
    public ServiceBindingException() {
        super("Failed to bind to the service.");
    }
}
