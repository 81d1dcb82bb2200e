/*
 * Wraps a VideoTrack and drives an optional capture controller from the track's lifecycle. The
 * constructor installs a state listener and starts capture, enabling or disabling the track starts
 * or stops capture, and disposal stops capture and releases the capturer and video source. Every
 * step checks the controller for null, so a track built without one ignores these events.
 */
package unnamed;

import com.zoho.rtcp_core.connection.ScreenShareManager;

import org.webrtc.VideoCapturer;
import org.webrtc.VideoTrack;

public final class ScreenShareVideoTrack extends TrackWrapper {
    public final ValueProvider2 screenShareController;

    public ScreenShareVideoTrack(VideoTrack result, ValueProvider2 valueProvider) {
        super(result);
        this.screenShareController = valueProvider;
        ValueProvider2 valueProvider2 = this.screenShareController;
        if (valueProvider2 != null) {
            // The listener is set before capture starts, so it is in place for any state change
            // that starting reports.
            valueProvider2.stateListener = new DispatchingCallback2(this, 16);
        }
        ValueProvider2 config2 = this.screenShareController;
        if (config2 != null) {
            config2.startCapture();
        }
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
        ValueProvider2 config = this.screenShareController;
        if (enabled) {
            if (config != null) {
                config.startCapture();
                return;
            }
            return;
        }
        if (config != null) {
            config.stopCapture();
        }
    }

    @Override
    public final void onDisposed() {
        ValueProvider2 config = this.screenShareController;
        if (config != null) {
            config.stopCapture();
        }
        ValueProvider2 config2 = this.screenShareController;
        if (config2 != null) {
            config2.stopCapture();
            // Screen sharing disposes the screen capturer and the shared ScreenShareManager;
            // otherwise the controller's own capturer is disposed, or defaultCapturer's value when
            // none is set.
            if (config2.isScreenShare) {
                config2.getScreenCapturer().dispose();
                ScreenShareManager.INSTANCE.dispose$meeting_core_release();
            } else {
                VideoCapturer capturer = config2.capturer;
                (capturer == null ? (VideoCapturer) config2.defaultCapturer.getValue() : capturer).dispose();
            }
            // The video source is disposed last, after its capturer.
            config2.videoSource.dispose();
        }
    }
}
