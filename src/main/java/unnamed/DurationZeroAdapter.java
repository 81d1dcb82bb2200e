/*
 * Nested-scroll handler that consumes nothing: both scroll hooks return the zero offset, and both
 * fling hooks return a zero velocity at once, never suspending on the Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class DurationZeroAdapter implements NestedScrollHandler {
    @Override
    public final long onPostScroll(int source, long consumed, long available) {
        return ScrollOffset.Companion.getZero_F1C5BW0();
    }

    @Override
    public final long onPreScroll(int source, long available) {
        return ScrollOffset.Companion.getZero_F1C5BW0();
    }

    @Override
    public final Object onPostFling(long consumed, long available, Continuation continuation) {
        return new VelocityHolder(VelocityHolder.Companion.getZero_9UxMQ8M());
    }

    @Override
    public final Object onPreFling(long available, Continuation continuation) {
        return new VelocityHolder(VelocityHolder.Companion.getZero_9UxMQ8M());
    }
}
