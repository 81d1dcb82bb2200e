/*
 * Immutable record of a TimedEntry together with its timestamp and priority.
 */
package unnamed;

public final class PendingItem {
    public final long mTimestamp;
    public final TimedEntry source;
    public final boolean isMenuItem;
    public final int priority;

    public PendingItem(TimedEntry source, long timestamp, int priority) {
        this.source = source;
        this.mTimestamp = timestamp;
        this.priority = priority;
        // True only when the source is a MenuItem2 whose checkable flag is set.
        this.isMenuItem = (source instanceof MenuItem2) && ((MenuItem2) source).checkable;
    }
}
