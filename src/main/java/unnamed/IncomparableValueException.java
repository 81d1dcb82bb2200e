package unnamed;

/**
 * Thrown when a value cannot be compared.
 */
public class IncomparableValueException extends ClassCastException {
    private static final long serialVersionUID = 0;

    /**
     * The value that could not be compared. It may be null, which the message renders as "null".
     */
    final Object value;

    public IncomparableValueException(Object value) {
        super("Cannot compare value: " + value);
        this.value = value;
    }
}
