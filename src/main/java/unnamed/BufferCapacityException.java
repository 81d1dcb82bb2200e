/*
 * Signals that a buffer's capacity is below what is needed, and keeps both numbers as fields so a
 * handler can read them without parsing the message.
 */
package unnamed;

public final class BufferCapacityException extends IllegalStateException {
    public final int currentCapacity;
    public final int requiredCapacity;

    public BufferCapacityException(int currentCapacity, int requiredCapacity) {
        super(UiUtilHelpers.buildIndexedString("Buffer too small (", currentCapacity, requiredCapacity, " < ", ")"));
        this.currentCapacity = currentCapacity;
        this.requiredCapacity = requiredCapacity;
    }
}
