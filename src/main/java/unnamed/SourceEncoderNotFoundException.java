/*
 * Exception for a data class with no source encoder; the message names that class.
 */
package unnamed;

public class SourceEncoderNotFoundException extends UnexpectedStateException {
    public SourceEncoderNotFoundException(Class<?> dataClass) {
        super(Helpers.concatClass(dataClass, "Failed to find source encoder for data class: "));
    }
}
