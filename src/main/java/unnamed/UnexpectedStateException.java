/*
 * Unchecked exception that carries only a message string.
 */
package unnamed;

public class UnexpectedStateException extends RuntimeException {
    public UnexpectedStateException(final String s) {
        super(s);
    }
}
