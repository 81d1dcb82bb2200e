/*
 * Reports a duration in whole milliseconds from one of two sources chosen by kind. Kind 0 reads an
 * AnimationRequest held in value. The no-argument constructor leaves value null, so a caller must
 * assign it before getTimestamp. Kind 1 reads the first animation of a TransitionHolder's
 * transition. Both kinds round nanoseconds up.
 */
package unnamed;

import java.util.List;

public final class DurationMillis implements TimeSource {
    public final int kind;
    public Object source;
    public Object value;
    public DurationMillis() {
        this.kind = 0;
    }
    /**
     * Stores the holder, then picks the exit or enter label once from the transition's current
     * Boolean state; getTimestamp reads the holder, never this label.
     */
    public DurationMillis(TransitionHolder device) {
        this.kind = 1;
        this.source = device;
        boolean exiting = ((Boolean) device.transition.state.getValue()).booleanValue();
        TraceLabel.Companion labels = TraceLabel.Companion;
        this.value = exiting ? labels.getExit_jXw82LU() : labels.getEnter_jXw82LU();
    }
    @Override
    public final long getTimestamp() {
        switch (this.kind) {
            case 0: {
                // Example: 1,000,001 ns gives (1,000,001 + 999,999) / 1,000,000 = 2 ms, while
                // exactly 1,000,000 ns gives 1 ms.
                long nanos = ((AnimationRequest) this.value).getDurationNanos();
                List units = DurationUnits.ALL;
                // Nanoseconds rounded up to whole milliseconds.
                return (nanos + 999999) / 1000000;
            }
            default: {
                Object first = CollectionUtils3.getOrNull(0, ((TransitionHolder) this.source).transition.animations);
                AnimatedContentParams params = first instanceof AnimatedContentParams ? (AnimatedContentParams) first : null;
                long millis = 0L;
                // With no first animation, or one that is not AnimatedContentParams, the duration
                // is reported as 0.
                if (params != null) {
                    long nanos = params.getDurationNanos();
                    List units = DurationUnits.ALL;
                    millis = (nanos + 999999) / 1000000;
                }
                return millis;
            }
        }
    }
}
