/*
 * Contract for anything that reports a long timestamp.
 */
package unnamed;

public interface TimestampSource {

    public long getTimestamp();
}
