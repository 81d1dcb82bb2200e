/*
 * Adapts a CameraCaptureState to CaptureStateSource by forwarding each call. handle installs the
 * sink as the callback, getTimeout returns the delegate's sensor state, and getPosition returns
 * its timestamp.
 */
package unnamed;

public final class DelegatingCallback2 implements CaptureStateSource {
    public final CameraCaptureState delegate;

    public DelegatingCallback2(CameraCaptureState delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void handle(Callback2 sink) {
        this.delegate.setCallback(sink);
    }

    @Override
    public final StateSnapshot getTimeout() {
        return this.delegate.getSensorState();
    }

    @Override
    public final long getPosition() {
        return this.delegate.getTimestamp();
    }
}
