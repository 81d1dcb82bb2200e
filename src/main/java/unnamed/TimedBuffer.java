/*
 * Abstract task-based buffer carrying a mutable timestamp; subclasses define reset.
 */
package unnamed;

public abstract class TimedBuffer extends TaskBase {
    public long timestamp;

    public TimedBuffer(int flags) {
        super(flags);
    }

    public abstract void reset();
}
