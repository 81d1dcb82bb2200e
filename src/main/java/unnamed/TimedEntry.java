/*
 * Base class for entries whose identity, timing, priority and display fields are all fixed at
 * construction; comparison uses only sortOrder.
 */
package unnamed;

public abstract class TimedEntry implements Comparable {
    public final long createdAt;
    public final long expiresAt;
    public final String id;
    public final EntryKind kind;
    public final boolean pinned;
    public final int priority;
    public final EntrySource source;
    public final long sortOrder;
    public final long startTime;
    public final String subtitle;
    public final String title;

    public TimedEntry(String id, EntryKind kind, long startTime, int priority, long sortOrder, EntrySource source, String title, String subtitle, long createdAt, long expiresAt, boolean pinned) {
        this.id = id;
        this.kind = kind;
        this.startTime = startTime;
        this.priority = priority;
        this.sortOrder = sortOrder;
        this.source = source;
        this.title = title;
        this.subtitle = subtitle;
        this.createdAt = createdAt;
        this.expiresAt = expiresAt;
        this.pinned = pinned;
    }

    // Compares this entry's sort order against a Long value.
    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // The argument must be a Long: any other type, including another TimedEntry, fails this
        // cast, and null fails when unboxed.
        Long l = (Long) obj;
        long other = l.longValue();
        long order = this.sortOrder;
        // Explicit comparisons avoid the overflow that subtraction would cause; for example,
        // Long.MAX_VALUE minus -1 would wrap to a negative number.
        if (order > other) {
            return 1;
        }
        return order < other ? -1 : 0;
    }
}
