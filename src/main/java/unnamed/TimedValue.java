/*
 * Immutable pair of an int count and a long timestamp.
 */
package unnamed;

public final class TimedValue {
    public final int count;
    public final long timestamp;

    public TimedValue(int count, long timestamp) {
        this.count = count;
        this.timestamp = timestamp;
    }
}
