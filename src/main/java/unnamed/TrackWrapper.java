/*
 * Wraps a WebRTC MediaStreamTrack and holds its lifecycle state in a ConnectionState2. Subclasses
 * are notified when the enabled flag changes and when the wrapper is disposed. Disposal replaces
 * the state through compareAndSet.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

import org.webrtc.MediaStreamTrack;

public abstract class TrackWrapper
{

    public final MediaStreamTrack track;

    public final ConnectionState2 state;

    public TrackWrapper(final MediaStreamTrack track)
    {
        super();
        this.track = track;
        // A null track state throws. LIVE and ENDED both start from a DefaultTrackState, and any
        // other value throws NoWhenBranchMatchedException.
        final MediaStreamTrack.State trackState = track.state();
        if (trackState == null)
        {
            throw new IllegalStateException("Required value was null.");
        }
        DefaultTrackState initialState;
        switch (trackState)
        {
            case LIVE: {
                initialState = new DefaultTrackState();
                break;
            }
            case ENDED: {
                initialState = new DefaultTrackState();
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
        this.state = AppUtils.wrapNullableValue(initialState);
    }

    public final void setEnabled(final boolean b)
    {
        // Returns early when the flag is unchanged, so onEnabledChanged runs only on a real
        // change.
        if (b == this.track.enabled())
        {
            return;
        }
        this.track.setEnabled(b);
        onEnabledChanged(b);
    }

    public final void markDisposed()
    {
        final ConnectionState2 state = this.state;
        // Fast path: an already disposed wrapper returns without looping.
        if (state.getValue() instanceof DisposedTrackState)
        {
            return;
        }
        Object value;
        TrackState value2;
        // The loop retries if the state changes between the read and compareAndSet. It carries the
        // previous state's details into the DisposedTrackState. A thread that sees a disposed
        // state returns without calling onDisposed.
        do
        {
            value = state.getValue();
            if (value instanceof DisposedTrackState)
            {
                return;
            }
            value2 = (TrackState) value;
        }
        while (!state.compareAndSet(value, new DisposedTrackState(value2.getDetails())));
        onDisposed();
    }

    public abstract void onEnabledChanged(final boolean p0);

    public abstract void onDisposed();
}
