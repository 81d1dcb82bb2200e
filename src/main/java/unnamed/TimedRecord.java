/*
 * Holds the settings of one timed entry in final fields that are set once by the constructor,
 * which first hands id, enabled, items and owner to TimedBase and then stores enabled and owner
 * again alongside the remaining values.
 */
package unnamed;

public final class TimedRecord extends TimedBase {
    public final boolean enabled;
    public final Owner owner;
    public final int limit;
    public final int count;
    public final HorizontalAlignmentType policy;
    public final bi mode;
    public final boolean active;
    public final int priority;
    public final int retries;
    public final long deadline;
    public final gk8 source;

    public TimedRecord(long id, boolean enabled, ItemsHolder items, Owner owner,
                int limit, int count,
                HorizontalAlignmentType policy, bi mode, boolean active,
                int priority, int retries, long deadline, gk8 source) {
        // items goes only to the superclass; this class keeps no field of its own for it.
        super(id, enabled, items, owner);
        this.enabled  = enabled;
        this.owner    = owner;
        this.limit    = limit;
        this.count    = count;
        this.policy   = policy;
        this.mode     = mode;
        this.active   = active;
        this.priority = priority;
        this.retries  = retries;
        this.deadline = deadline;
        this.source   = source;
    }
}
