/*
 * Queries a tracker's start time, elapsed time, activity and target, and sets its deadline.
 */
package unnamed;

public interface DurationTracker {
    boolean isAttachedTo(TrackerTarget target);

    long getStartTime();

    boolean isActive();

    long getElapsed();

    void setDeadline(long deadline);
}
