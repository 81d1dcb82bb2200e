/*
 * Wraps an EventSink so its events can be switched off: onEvent forwards each category and event
 * to the delegate until cancel is called, and drops them afterwards.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancellableDelegate implements EventSink {
    /**
     * Atomic so a cancel from another thread is seen by onEvent; an event that has already passed
     * the check may still reach the delegate.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final EventSink delegate;

    public CancellableDelegate(EventSink delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(EventCategory category, EventRecord event) {
        if (!this.cancelled.get()) {
            this.delegate.onEvent(category, event);
        }
    }

    public final void cancel() {
        this.cancelled.set(true);
    }
}
